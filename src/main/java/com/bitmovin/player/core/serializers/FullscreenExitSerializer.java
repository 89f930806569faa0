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
 * Serializer for PlayerEvent.FullscreenExit, an event with no fields, encoded as an empty
 * structure.
 */
public final class FullscreenExitSerializer implements JsonDeserializer {
    public static final FullscreenExitSerializer INSTANCE = new FullscreenExitSerializer();
    private static final PluginDescriptor DESCRIPTOR = new PluginDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenExit", null, 0);

    private FullscreenExitSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public PlayerEvent.FullscreenExit deserialize(Decoder decoder) {
        decoder.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // Only an immediate -1 is accepted. Any element index is handed to throwUnknownIndex, so a
        // structure with content never produces an event.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        return new PlayerEvent.FullscreenExit();
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.FullscreenExit) obj);
    }

    public void write(Encoder encoder, PlayerEvent.FullscreenExit fullscreenExit) {
        encoder.getClass();
        fullscreenExit.getClass();
        ElementDescriptor elementDescriptor = DESCRIPTOR;
        // Opens and closes an empty structure, matching the single -1 that deserialize expects.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
