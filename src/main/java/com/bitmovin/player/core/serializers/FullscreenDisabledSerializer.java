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
 * Purpose: Custom serializer for [FullscreenDisabled] type
 *
 */
public final class FullscreenDisabledSerializer implements JsonDeserializer {
    public static final FullscreenDisabledSerializer INSTANCE = new FullscreenDisabledSerializer();

    /**
     * Zero elements, so the event is written as an empty structure.
     */
    private final static ClassSerialDescriptor descriptor = new ClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled", null, 0);

    private FullscreenDisabledSerializer() {
    }

    /**
     * Succeeds only when the structure is empty. The first index read must be -1, and any element
     * is rejected as unknown.
     */
    @Override
    public PlayerEvent.FullscreenDisabled deserialize(Decoder decoder) {
        // Throws NullPointerException when decoder is null.
        decoder.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            return new PlayerEvent.FullscreenDisabled();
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
        encode(encoder, (PlayerEvent.FullscreenDisabled) value);
    }

    /**
     * Writes only the empty structure. value is checked for null but contributes no data.
     */
    public void encode(Encoder encoder, PlayerEvent.FullscreenDisabled value) {
        encoder.getClass();
        value.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
