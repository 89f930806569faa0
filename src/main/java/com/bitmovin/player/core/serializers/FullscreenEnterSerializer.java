/*
 * Serializes the fullscreen-enter event, which holds no data, as a structure with no elements.
 * deserialize accepts the input only when the first index read is the end marker, and then it
 * creates a fresh event. encode opens and closes the structure with nothing written in between.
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
 * Purpose: Custom serializer for [FullscreenEnter] type
 *
 */
public final class FullscreenEnterSerializer implements KSerializer {
    public static final FullscreenEnterSerializer INSTANCE = new FullscreenEnterSerializer();

    /**
     * The zero element count is what makes every index other than -1 unexpected.
     */
    private final static PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnter", null, 0);

    private FullscreenEnterSerializer() {
    }

    @Override
    public PlayerEvent.FullscreenEnter deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            // No input data reaches the event; every successful decode builds a new event with the
            // no-argument constructor.
            return new PlayerEvent.FullscreenEnter();
        }
        // For example, a decoder that reports index 0 lands here, because the descriptor declares
        // nothing at that index.
        SerializationErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.FullscreenEnter) value);
    }

    public void encode(Encoder encoder, PlayerEvent.FullscreenEnter value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
