/*
 * Converts LicensingConfig to and from a structure with one optional int element, delay.
 * deserialize reads delay if it is present and otherwise uses 0. write skips delay when it is 0
 * unless the encoder requests defaults, so a default config round-trips as an empty structure. The
 * static block builds INSTANCE and the descriptor once, and both directions go through
 * getDescriptor.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.LicensingConfig;

import unnamed.DescriptorFactory;
import unnamed.UnknownIndexHandler;

public final class LicensingConfigSerializer implements KSerializer {
    public static final LicensingConfigSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private LicensingConfigSerializer() {
    }

    static {
        LicensingConfigSerializer licensingConfigSerializer = new LicensingConfigSerializer();
        INSTANCE = licensingConfigSerializer;
        // delay at index 0 is flagged true, in line with the 0 default on both sides.
        PluginGeneratedSerialDescriptor descriptorBuilder = DescriptorFactory.create("com.bitmovin.player.api.LicensingConfig", null, 1, "delay", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public LicensingConfig deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z = true;
        int i = 0;
        // i2 stays 0 and is the value used when z2 shows delay was never read.
        int i2 = 0;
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
                i = beginStructure.decodeIntElement(descriptor2, 0);
                z2 = true;
            }
        }
        beginStructure.endStructure(descriptor2);
        // delay falls back to 0 when absent
        return new LicensingConfig(z2 ? i : i2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (LicensingConfig) obj);
    }

    public void write(Encoder encoder, LicensingConfig licensingConfig) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // For example, delay 0 with defaults off writes nothing inside the structure, while delay
        // 5 writes index 0 with the value 5.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || licensingConfig.getDelay() != 0) {
            beginStructure.encodeIntElement(descriptor2, 0, licensingConfig.getDelay());
        }
        beginStructure.endStructure(descriptor2);
    }
}
