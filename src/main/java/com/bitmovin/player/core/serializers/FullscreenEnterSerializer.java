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
 * Purpose: Custom serializer for [FullscreenEnter] type
 *
 */
public final class FullscreenEnterSerializer implements JsonDeserializer {
    public static final FullscreenEnterSerializer INSTANCE = new FullscreenEnterSerializer();

    private final static ClassSerialDescriptor descriptor = new ClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnter", null, 0);

    private FullscreenEnterSerializer() {
    }

    @Override
    public PlayerEvent.FullscreenEnter deserialize(Decoder decoder) {
        decoder.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            return new PlayerEvent.FullscreenEnter();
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
        encode(encoder, (PlayerEvent.FullscreenEnter) value);
    }

    public void encode(Encoder encoder, PlayerEvent.FullscreenEnter value) {
        encoder.getClass();
        value.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
