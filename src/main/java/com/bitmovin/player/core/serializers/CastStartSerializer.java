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
 * Serializer for PlayerEvent.CastStart, a field-less event carried as an empty structure.
 */
public final class CastStartSerializer implements JsonDeserializer {
    public static final CastStartSerializer INSTANCE = new CastStartSerializer();
    private static final PluginDescriptor DESCRIPTOR = new PluginDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStart", null, 0);

    private CastStartSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public PlayerEvent.CastStart deserialize(Decoder decoder) {
        decoder.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // Reads one index, which must be -1. Any element index goes to throwUnknownIndex, so input
        // with content is refused.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        return new PlayerEvent.CastStart();
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.CastStart) obj);
    }

    public void write(Encoder encoder, PlayerEvent.CastStart castStart) {
        encoder.getClass();
        castStart.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        // An empty begin and end pair, the exact form deserialize accepts.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
