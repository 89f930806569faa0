package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.ClassSerialDescriptor;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.SerializationErrors;

/**
 * Purpose: Custom serializer for [CastPaused] type
 *
 */
public final class CastPausedSerializer implements JsonDeserializer {
    public static final CastPausedSerializer INSTANCE = new CastPausedSerializer();

    /**
     * No elements, so the event is an empty structure on the wire.
     */
    private final static ClassSerialDescriptor descriptor = new ClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPaused", null, 0);

    private CastPausedSerializer() {
    }

    /**
     * Decodes only an empty structure. The first index must be -1, and any element is rejected as
     * unknown.
     */
    @Override
    public PlayerEvent.CastPaused deserialize(Decoder decoder) {
        // Throws NullPointerException when decoder is null.
        decoder.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            return new PlayerEvent.CastPaused();
        }
        SerializationErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.CastPaused) value);
    }

    /**
     * Writes an empty structure. value is null-checked but carries nothing.
     */
    public void encode(Encoder encoder, PlayerEvent.CastPaused value) {
        encoder.getClass();
        value.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
