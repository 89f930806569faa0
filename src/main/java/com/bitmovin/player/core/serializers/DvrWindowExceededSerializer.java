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
 * Serializes PlayerEvent.DvrWindowExceeded as an empty structure carrying no fields.
 */
public final class DvrWindowExceededSerializer implements JsonDeserializer {
    public static final DvrWindowExceededSerializer INSTANCE = new DvrWindowExceededSerializer();
    private static final GeneratedDescriptor descriptor = new GeneratedDescriptor("com.bitmovin.player.api.event.PlayerEvent.DvrWindowExceeded", null, 0);

    private DvrWindowExceededSerializer() {
    }

    @Override
    public PlayerEvent.DvrWindowExceeded deserialize(Decoder decoder) {
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // The input must end immediately with -1. Any element present is rejected, and
        // endStructure runs only on that success path.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.DvrWindowExceeded();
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
        encodeDvrWindowExceeded(encoder, (PlayerEvent.DvrWindowExceeded) value);
    }

    public void encodeDvrWindowExceeded(Encoder encoder, PlayerEvent.DvrWindowExceeded value) {
        ElementDescriptor descriptor = getDescriptor();
        // Writes nothing between begin and end, matching deserialize.
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }
}
