/*
 * Encodes PlayerEvent.StallEnded, which carries no fields, as an empty structure, and decodes such
 * a structure into a new event. The descriptor declares zero elements, so any index other than the
 * end marker is an error.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.IndexErrors;
import unnamed.StructureDecoder;

public final class StallEndedSerializer implements KSerializer {
    public static final StallEndedSerializer INSTANCE = new StallEndedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.StallEnded", null, 0);

    @Override
    public PlayerEvent.StallEnded deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        StructureDecoder inputComposite = decoder.beginStructure(descriptor2);
        // With no elements, the first index must be -1. An input with one field yields index 0 and
        // goes to IndexErrors.unknownIndex, and the null below is reached only if that call
        // returns.
        int index = inputComposite.decodeElementIndex(descriptor2);
        if (index == -1) {
            inputComposite.endStructure(descriptor2);
            // Each decode returns a fresh instance; nothing from the input is carried over.
            return new PlayerEvent.StallEnded();
        }
        IndexErrors.unknownIndex(index);
        return null;
    }

    private StallEndedSerializer() {
    }

    public void serialize(Encoder encoder, PlayerEvent.StallEnded stallEnded) {
        SerialDescriptor descriptor2 = getDescriptor();
        // Opening and closing the structure still emits an empty container, for example {} with a
        // JSON encoder, rather than writing nothing.
        encoder.beginStructure(descriptor2).endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.StallEnded) value);
    }
}
