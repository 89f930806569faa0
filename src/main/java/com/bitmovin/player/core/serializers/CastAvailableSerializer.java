/*
 * Serializes the cast-available event, which carries no data, as an empty structure under the
 * event's serial name. Decoding accepts only a structure with no elements and then creates a fresh
 * event object. Encoding opens and closes the structure without writing anything.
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
 * Purpose: Custom serializer for [CastAvailable] type
 *
 */
public final class CastAvailableSerializer implements KSerializer {
    public static final CastAvailableSerializer INSTANCE = new CastAvailableSerializer();

    /**
     * Constructed directly with an element count of zero, so no element index is valid.
     */
    private final static PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastAvailable", null, 0);

    private CastAvailableSerializer() {
    }

    @Override
    public PlayerEvent.CastAvailable deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        // With zero elements, the first call must return -1 (DECODE_DONE); any other index goes to
        // throwUnknownIndex and the structure is not ended.
        int index = dec.decodeElementIndex(descriptor);
        if (index == -1) {
            dec.endStructure(descriptor);
            // A new instance is returned each time, and nothing from the input is kept.
            return new PlayerEvent.CastAvailable();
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
        encode(encoder, (PlayerEvent.CastAvailable) value);
    }

    public void encode(Encoder encoder, PlayerEvent.CastAvailable value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.endStructure(descriptor);
    }
}
