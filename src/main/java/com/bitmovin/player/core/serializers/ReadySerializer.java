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
 * Serializes PlayerEvent.Ready as an empty structure without fields.
 */
public final class ReadySerializer implements JsonDeserializer {
    public static final ReadySerializer INSTANCE = new ReadySerializer();
    private static final GeneratedDescriptor descriptor = new GeneratedDescriptor("com.bitmovin.player.api.event.PlayerEvent.Ready", null, 0);

    private ReadySerializer() {
    }

    @Override
    public PlayerEvent.Ready deserialize(Decoder decoder) {
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Only the end marker -1 is accepted. An element index is rejected before endStructure is
        // reached.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.Ready();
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
        encodeReady(encoder, (PlayerEvent.Ready) value);
    }

    public void encodeReady(Encoder encoder, PlayerEvent.Ready value) {
        ElementDescriptor descriptor = getDescriptor();
        // Writes an empty structure, the only shape deserialize accepts.
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }
}
