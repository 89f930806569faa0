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
 * Serializer for PlayerEvent.CastPlaying. The event has no fields, so its form is an empty
 * structure.
 */
public final class CastPlayingSerializer implements JsonDeserializer {
    public static final CastPlayingSerializer INSTANCE = new CastPlayingSerializer();
    private static final PluginDescriptor DESCRIPTOR = new PluginDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPlaying", null, 0);

    private CastPlayingSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public PlayerEvent.CastPlaying deserialize(Decoder decoder) {
        decoder.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // The structure must end at once with -1. Any other index is passed to throwUnknownIndex
        // and no event is built.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        return new PlayerEvent.CastPlaying();
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.CastPlaying) obj);
    }

    public void write(Encoder encoder, PlayerEvent.CastPlaying castPlaying) {
        encoder.getClass();
        castPlaying.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        // Writes nothing between begin and end. This is the only shape deserialize will read back.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
