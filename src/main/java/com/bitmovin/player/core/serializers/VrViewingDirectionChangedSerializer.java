/*
 * Converts PlayerEvent.VrViewingDirectionChanged to and from kotlinx.serialization formats as a
 * structure with no elements, so the event carries no data in encoded form. write opens and closes
 * an empty structure. deserialize reads until the decoder reports the end and then builds a new
 * event with the no-argument constructor. serialize casts its argument and forwards to write, and
 * both directions share the zero-element descriptor.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.SerializerHelper;

public final class VrViewingDirectionChangedSerializer implements KSerializer {
    public static final VrViewingDirectionChangedSerializer INSTANCE = new VrViewingDirectionChangedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged", null, 0);

    private VrViewingDirectionChangedSerializer() {
    }


    @Override
    public PlayerEvent.VrViewingDirectionChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // With zero declared elements, only DECODE_DONE (-1) is expected. Any element index is
            // passed to SerializerHelper.throwUnknownIndex, and deserialize returns null after
            // that call.
            if (decodeElementIndex == -1) {
                reading = false;
            } else {
                SerializerHelper.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(descriptor2);
        // No input is read into the event, so each successful decode yields an event identical to
        // one made with the no-argument constructor.
        return new PlayerEvent.VrViewingDirectionChanged();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.VrViewingDirectionChanged) obj);
    }

    public void write(Encoder encoder, PlayerEvent.VrViewingDirectionChanged value) {
        SerialDescriptor descriptor2 = getDescriptor();
        // The structure is still opened and closed so that the format emits an empty object
        // instead of nothing, for example {} in Json.
        encoder.beginStructure(descriptor2).endStructure(descriptor2);
    }
}
