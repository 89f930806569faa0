/*
 * Converts PlayerEvent.FullscreenExit, an event without data, to and from a structure with zero
 * elements. deserialize reads once, expects the end marker, and otherwise fails on the unexpected
 * index. write emits a structure with nothing inside, which in a JSON format is an empty object.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.SerializationErrors;

public final class FullscreenExitSerializer implements KSerializer {
    public static final FullscreenExitSerializer INSTANCE = new FullscreenExitSerializer();
    /**
     * Declares 0 elements; no names are registered for this event.
     */
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenExit", null, 0);

    private FullscreenExitSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.FullscreenExit deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // The only acceptable first read is -1, the end of the structure.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        // Any element present goes to SerializationErrors.throwUnknownIndex, and no event is
        // built.
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        // A new event each call; the input supplies no values.
        return new PlayerEvent.FullscreenExit();
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.FullscreenExit) obj);
    }

    public void write(Encoder encoder, PlayerEvent.FullscreenExit fullscreenExit) {
        // A null encoder or event throws NullPointerException at this point.
        encoder.getClass();
        fullscreenExit.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        // Begin and end with nothing written between them.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
