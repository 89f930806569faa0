/*
 * Encodes the render-first-frame event as an empty structure and decodes it from one. Because the
 * event carries no properties, decoding just confirms that the structure ends immediately and then
 * builds a new event. Encoding writes the structure's opening and closing and nothing else.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.SerializationErrors;

/**
 * Purpose: Custom serializer for [RenderFirstFrame] type
 *
 */
public final class RenderFirstFrameSerializer implements KSerializer {
    public static final RenderFirstFrameSerializer INSTANCE = new RenderFirstFrameSerializer();

    /**
     * Declares the event's serial name with zero elements.
     */
    private final static PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame", null, 0);

    private RenderFirstFrameSerializer() {
    }

    @Override
    public PlayerEvent.RenderFirstFrame deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        // The first index read must be -1, meaning no elements follow; one read is enough because
        // none are defined.
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            return new PlayerEvent.RenderFirstFrame();
        }
        // Any element index ends up here, since even index 0 lies outside this empty descriptor.
        SerializationErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.RenderFirstFrame) value);
    }

    public void encode(Encoder encoder, PlayerEvent.RenderFirstFrame value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        // With no elements to write, the structure's start and end make up the whole output.
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
