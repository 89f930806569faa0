/*
 * Serializes the Active player event, which carries no data, as an empty structure and rebuilds a
 * fresh instance on decode. The shared INSTANCE and a zero-element descriptor named after the
 * event class are created once. serialize casts the value and delegates to encodeActive, while
 * deserialize opens the structure, checks that it is empty and closes it.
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

public final class ActiveSerializer implements KSerializer {
    public static final ActiveSerializer INSTANCE = new ActiveSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Active", null, 0);

    private ActiveSerializer() {
    }

    @Override
    public PlayerEvent.Active deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // With no elements, the only accepted index is DECODE_DONE (-1). If the decoder reports
        // any element, for example index 0 from input with an extra field, the index goes to
        // throwUnknownIndex.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.Active();
            default:
                SerializationErrors.throwUnknownIndex(index);
                return null;
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeActive(encoder, (PlayerEvent.Active) value);
    }

    public void encodeActive(Encoder encoder, PlayerEvent.Active value) {
        SerialDescriptor descriptor = getDescriptor();
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }
}
