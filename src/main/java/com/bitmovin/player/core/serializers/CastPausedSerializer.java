/*
 * Converts the cast-paused event, which has no properties, to and from an empty structure named
 * after the event class. deserialize expects the structure to end at once and then builds a new
 * event. encode writes only the structure's start and end.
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
 * Purpose: Custom serializer for [CastPaused] type
 *
 */
public final class CastPausedSerializer implements KSerializer {
    public static final CastPausedSerializer INSTANCE = new CastPausedSerializer();

    /**
     * The descriptor lists zero elements, so an index of 0 or above is never expected.
     */
    private final static PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPaused", null, 0);

    private CastPausedSerializer() {
    }

    @Override
    public PlayerEvent.CastPaused deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        // A single read is enough: -1 means the structure is empty and can be closed normally.
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            return new PlayerEvent.CastPaused();
        }
        // Reached only when the decoder reports an element index, which this empty descriptor
        // cannot match.
        SerializationErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.CastPaused) value);
    }

    public void encode(Encoder encoder, PlayerEvent.CastPaused value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        // Beginning and ending the structure with nothing in between produces an empty object in
        // structured formats such as JSON.
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
