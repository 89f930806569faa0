/*
 * Converts LinearAdUiConfig to and from a structure with one required boolean element, requestsUi.
 * deserialize needs the separate presence mask i because the decoded boolean z2 is false both when
 * the input says false and when the element never appears. write always emits requestsUi, so its
 * own output passes the required check.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.LinearAdUiConfig;

import unnamed.DescriptorFactory;
import unnamed.Diagnostic;
import unnamed.UnknownIndexHandler;

public final class LinearAdUiConfigSerializer implements KSerializer {
    public static final LinearAdUiConfigSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private LinearAdUiConfigSerializer() {
    }

    static {
        LinearAdUiConfigSerializer linearAdUiConfigSerializer = new LinearAdUiConfigSerializer();
        INSTANCE = linearAdUiConfigSerializer;
        // requestsUi at index 0 is flagged false, matching the required check in deserialize.
        PluginGeneratedSerialDescriptor descriptorBuilder = DescriptorFactory.create("com.bitmovin.player.api.advertising.LinearAdUiConfig", null, 1, "requestsUi", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public LinearAdUiConfig deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z = true;
        int i = 0;
        boolean z2 = false;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends the loop; any index other than 0 goes to UnknownIndexHandler and null is
            // returned instead of a config.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                UnknownIndexHandler.handle(decodeElementIndex);
                return null;
            } else {
                // Reading index 0 sets bit 1 of i; if requestsUi appears more than once, the last
                // value read is kept.
                z2 = beginStructure.decodeBooleanElement(descriptor2, 0);
                i = 0 | 1;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Bit 1 means requestsUi was read, and the config is built from whatever value it had,
        // false included.
        if (1 == (i & 1)) {
            return new LinearAdUiConfig(z2);
        }
        // Here i is 0, and it is reported against the required mask 1 with the descriptor.
        Diagnostic.reportMissingFields(i, 1, descriptor2);
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (LinearAdUiConfig) obj);
    }

    public void write(Encoder encoder, LinearAdUiConfig linearAdUiConfig) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeBooleanElement(descriptor2, 0, linearAdUiConfig.getRequestsUi());
        beginStructure.endStructure(descriptor2);
    }
}
