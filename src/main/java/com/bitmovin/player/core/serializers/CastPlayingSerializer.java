/*
 * Converts PlayerEvent.CastPlaying, an event with no fields, to and from a structure with zero
 * elements. deserialize succeeds only when the decoder reports the end of the structure on its
 * first read. write emits an empty structure, which in a JSON format is an empty object.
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

public final class CastPlayingSerializer implements KSerializer {
    public static final CastPlayingSerializer INSTANCE = new CastPlayingSerializer();
    /**
     * The element count is 0, so every index the decoder could return is unknown.
     */
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPlaying", null, 0);

    private CastPlayingSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.CastPlaying deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // With zero elements, the first read has to be -1.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        // Input that contains any element fails through SerializationErrors.throwUnknownIndex, and
        // no event is built.
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        // A fresh instance per call; no decoded value feeds into it.
        return new PlayerEvent.CastPlaying();
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.CastPlaying) obj);
    }

    public void write(Encoder encoder, PlayerEvent.CastPlaying castPlaying) {
        // A null encoder or event fails here with NullPointerException, before any structure is
        // started.
        encoder.getClass();
        castPlaying.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        // Opens and closes an empty structure.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
