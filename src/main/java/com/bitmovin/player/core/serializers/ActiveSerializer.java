package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.CompositeDecoder;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.GeneratedDescriptor;
import unnamed.JsonDeserializer;
import unnamed.SerializationErrors;

/**
 * Serializes PlayerEvent.Active as an empty structure without elements.
 */
public final class ActiveSerializer implements JsonDeserializer {
    public static final ActiveSerializer INSTANCE = new ActiveSerializer();
    private static final GeneratedDescriptor descriptor = new GeneratedDescriptor("com.bitmovin.player.api.event.PlayerEvent.Active", null, 0);

    private ActiveSerializer() {
    }

    @Override
    public PlayerEvent.Active deserialize(Decoder decoder) {
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Only -1 is valid here. Any element index is rejected, and in that case endStructure is
        // never called.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.Active();
            default:
                SerializationErrors.throwUnknownIndex(index);
                return null;
        }
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeActive(encoder, (PlayerEvent.Active) value);
    }

    public void encodeActive(Encoder encoder, PlayerEvent.Active value) {
        ElementDescriptor descriptor = getDescriptor();
        // Writes an empty structure, the only shape deserialize accepts.
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }
}
