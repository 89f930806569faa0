/*
 * Converts PlayerEvent.VrStereoChanged to and from a structure with one required boolean, stereo,
 * which write reads through isStereo. deserialize tracks presence in the bit mask i separately
 * from the value z2, because false is both a real value and the initial state. It builds the event
 * only when bit 1 is set. write always emits the element, so its output passes that check.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.DescriptorFactory;
import unnamed.Diagnostic;
import unnamed.UnknownIndexHandler;

public final class VrStereoChangedSerializer implements KSerializer {
    public static final VrStereoChangedSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private VrStereoChangedSerializer() {
    }

    static {
        VrStereoChangedSerializer vrStereoChangedSerializer = new VrStereoChangedSerializer();
        INSTANCE = vrStereoChangedSerializer;
        // stereo at index 0 is flagged false to match the required check.
        PluginGeneratedSerialDescriptor descriptorBuilder = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.VrStereoChanged", null, 1, "stereo", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public PlayerEvent.VrStereoChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z = true;
        int i = 0;
        boolean z2 = false;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends the loop; any index other than 0 goes to UnknownIndexHandler and null is
            // returned instead of an event.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                UnknownIndexHandler.handle(decodeElementIndex);
                return null;
            } else {
                z2 = beginStructure.decodeBooleanElement(descriptor2, 0);
                i = 0 | 1;
            }
        }
        beginStructure.endStructure(descriptor2);
        // An input holding stereo false gives i = 1 and an event with false; an empty structure
        // leaves i = 0 and falls through to the report.
        if (1 == (i & 1)) {
            return new PlayerEvent.VrStereoChanged(z2);
        }
        // Passes the seen mask 0 and the required mask 1 with the descriptor.
        Diagnostic.reportMissingFields(i, 1, descriptor2);
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.VrStereoChanged) obj);
    }

    public void write(Encoder encoder, PlayerEvent.VrStereoChanged vrStereoChanged) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeBooleanElement(descriptor2, 0, vrStereoChanged.isStereo());
        beginStructure.endStructure(descriptor2);
    }
}
