package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.GeneratedDescriptor;
import unnamed.JsonDeserializer;
import unnamed.Encoder;
import unnamed.IndexErrors;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.StructureDecoder;

public final class StallEndedSerializer implements JsonDeserializer {
    public static final StallEndedSerializer INSTANCE = new StallEndedSerializer();
    /**
     * The descriptor has zero elements, because the event carries no fields.
     */
    private static final GeneratedDescriptor descriptor = new GeneratedDescriptor("com.bitmovin.player.api.event.PlayerEvent.StallEnded", null, 0);

    @Override
    public PlayerEvent.StallEnded deserialize(Decoder decoder) {
        ElementDescriptor descriptor2 = getDescriptor();
        StructureDecoder inputComposite = decoder.beginStructure(descriptor2);
        // The structure must be empty: the first index has to be -1. Any element at all is
        // rejected through IndexErrors.
        int index = inputComposite.decodeElementIndex(descriptor2);
        if (index == -1) {
            inputComposite.endStructure(descriptor2);
            return new PlayerEvent.StallEnded();
        }
        IndexErrors.unknownIndex(index);
        return null;
    }

    private StallEndedSerializer() {
    }

    public void serialize(Encoder encoder, PlayerEvent.StallEnded stallEnded) {
        ElementDescriptor descriptor2 = getDescriptor();
        // An empty structure is written, so deserialize sees -1 straight away.
        encoder.beginStructure(descriptor2).endStructure(descriptor2);
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.StallEnded) value);
    }
}
