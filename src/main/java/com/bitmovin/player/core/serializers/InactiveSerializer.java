package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.PluginDescriptor;
import unnamed.SerialErrors;

/**
 * @see PlayerEvent.Inactive
 */
public final class InactiveSerializer implements JsonDeserializer {
    /**
     * Shared stateless instance; the private constructor makes it the only one.
     */
    public static final InactiveSerializer INSTANCE = new InactiveSerializer();

    /**
     * Zero elements: an Inactive event carries no data and always serializes to an empty
     * structure.
     */
    private static final PluginDescriptor descriptor =
            new PluginDescriptor("com.bitmovin.player.api.event.PlayerEvent.Inactive", null, 0);

    private InactiveSerializer() {
    }

    @Override
    public PlayerEvent.Inactive deserialize(Decoder decoder) {
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        int index = dec.decodeElementIndex(getDescriptor());
        // The structure has no elements, so only the end of input is expected
        if (index == -1) {
            dec.endStructure(getDescriptor());
            return new PlayerEvent.Inactive();
        }
        SerialErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any other type fails the cast. A null value passes the cast, and because encodeInactive
        // never reads it, it still encodes as an empty structure.
        encodeInactive(encoder, (PlayerEvent.Inactive) value);
    }

    public void encodeInactive(Encoder encoder, PlayerEvent.Inactive value) {
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        composite.endStructure(getDescriptor());
    }
}
