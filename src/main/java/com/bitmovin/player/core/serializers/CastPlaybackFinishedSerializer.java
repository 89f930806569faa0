package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.CompositeDecoder;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.PluginDescriptor;
import unnamed.SerializationErrors;

/**
 * Serializer for PlayerEvent.CastPlaybackFinished, which carries no fields. It reads and writes an
 * empty structure.
 */
public final class CastPlaybackFinishedSerializer implements JsonDeserializer {
    public static final CastPlaybackFinishedSerializer INSTANCE = new CastPlaybackFinishedSerializer();
    private static final PluginDescriptor DESCRIPTOR = new PluginDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPlaybackFinished", null, 0);

    private CastPlaybackFinishedSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public PlayerEvent.CastPlaybackFinished deserialize(Decoder decoder) {
        decoder.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // The first index must be -1, the end of the structure. Any element index goes to
        // throwUnknownIndex, so input carrying fields is rejected.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        return new PlayerEvent.CastPlaybackFinished();
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.CastPlaybackFinished) obj);
    }

    public void write(Encoder encoder, PlayerEvent.CastPlaybackFinished castPlaybackFinished) {
        encoder.getClass();
        // A null event throws NullPointerException before anything is encoded.
        castPlaybackFinished.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        // Begins and ends the structure with nothing in between, which is the only form
        // deserialize accepts.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
