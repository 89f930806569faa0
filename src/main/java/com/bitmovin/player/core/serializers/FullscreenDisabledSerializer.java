/*
 * Turns the fullscreen-disabled event, which has no fields, into an empty structure and back.
 * Decoding reads one element index, accepts only the end marker and returns a newly constructed
 * event. Encoding emits the structure boundaries and nothing else.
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
 * Purpose: Custom serializer for [FullscreenDisabled] type
 *
 */
public final class FullscreenDisabledSerializer implements KSerializer {
    public static final FullscreenDisabledSerializer INSTANCE = new FullscreenDisabledSerializer();

    /**
     * Holds the serial name and an element count of zero; nothing is ever added to it.
     */
    private final static PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled", null, 0);

    private FullscreenDisabledSerializer() {
    }

    @Override
    public PlayerEvent.FullscreenDisabled deserialize(Decoder decoder) {
        // A null decoder fails here with NullPointerException before the structure is opened.
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        int index = dec.decodeElementIndex(descriptor);
        // -1 is the library's done marker, and seeing it first proves the input has no elements.
        if (index == -1) {
            dec.endStructure(descriptor);
            return new PlayerEvent.FullscreenDisabled();
        }
        // Any non-negative index names an element this descriptor does not define, so it is
        // reported through SerializationErrors.
        SerializationErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.FullscreenDisabled) value);
    }

    public void encode(Encoder encoder, PlayerEvent.FullscreenDisabled value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
