/*
 * Reads and writes the fullscreen-enabled event as an empty structure under the event's serial
 * name. The event has nothing to store, so deserialize only checks that the structure holds no
 * elements before creating a new event. encode writes an empty structure.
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
 * Purpose: Custom serializer for [FullscreenEnabled] type
 *
 */
public final class FullscreenEnabledSerializer implements KSerializer {
    public static final FullscreenEnabledSerializer INSTANCE = new FullscreenEnabledSerializer();

    /**
     * Built without any elements, so index 0 never belongs to it.
     */
    private final static PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnabled", null, 0);

    private FullscreenEnabledSerializer() {
    }

    @Override
    public PlayerEvent.FullscreenEnabled deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        // Checked once rather than in a loop, because with no elements the first index must
        // already be -1.
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            // endStructure runs before the event is created, so the decoder has finished the
            // structure by the time the result exists.
            return new PlayerEvent.FullscreenEnabled();
        }
        SerializationErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.FullscreenEnabled) value);
    }

    public void encode(Encoder encoder, PlayerEvent.FullscreenEnabled value) {
        encoder.getClass();
        // Dereferences the value so that a null event fails before anything is written.
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
