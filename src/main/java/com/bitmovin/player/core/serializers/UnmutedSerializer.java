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
 * Serializes PlayerEvent.Unmuted as an empty structure.
 */
public final class UnmutedSerializer implements JsonDeserializer {
    public static final UnmutedSerializer INSTANCE = new UnmutedSerializer();
    private static final GeneratedDescriptor descriptor = new GeneratedDescriptor("com.bitmovin.player.api.event.PlayerEvent.Unmuted", null, 0);

    private UnmutedSerializer() {
    }

    @Override
    public PlayerEvent.Unmuted deserialize(Decoder decoder) {
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // One index read is enough. -1 means the structure was empty, and anything else is an
        // unknown element that is rejected before endStructure is reached.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.Unmuted();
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
        encodeUnmuted(encoder, (PlayerEvent.Unmuted) value);
    }

    public void encodeUnmuted(Encoder encoder, PlayerEvent.Unmuted value) {
        ElementDescriptor descriptor2 = getDescriptor();
        // Begins and ends with nothing in between, matching what deserialize accepts.
        encoder.beginStructure(descriptor2).endStructure(descriptor2);
    }
}
