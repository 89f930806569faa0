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
 * Purpose: Custom serializer for [RenderFirstFrame] type
 *
 */
public final class RenderFirstFrameSerializer implements JsonDeserializer {
    public static final RenderFirstFrameSerializer INSTANCE = new RenderFirstFrameSerializer();

    /**
     * Zero elements, so the event maps to an empty structure.
     */
    private final static ClassSerialDescriptor descriptor = new ClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame", null, 0);

    private RenderFirstFrameSerializer() {
    }

    /**
     * Only an empty structure decodes. The first index must be -1, and any element present is
     * rejected as unknown.
     */
    @Override
    public PlayerEvent.RenderFirstFrame deserialize(Decoder decoder) {
        // Throws NullPointerException when decoder is null.
        decoder.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            return new PlayerEvent.RenderFirstFrame();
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
        encode(encoder, (PlayerEvent.RenderFirstFrame) value);
    }

    /**
     * Writes an empty structure. value is checked for null but carries no fields.
     */
    public void encode(Encoder encoder, PlayerEvent.RenderFirstFrame value) {
        encoder.getClass();
        value.getClass();
        ElementDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
