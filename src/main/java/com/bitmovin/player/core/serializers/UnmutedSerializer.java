/*
 * Turns the Unmuted player event into an empty structure and back, using a descriptor with zero
 * elements. serialize casts to Unmuted and calls encodeUnmuted, which begins and ends the
 * structure without writing anything. deserialize accepts only an empty structure before returning
 * a new Unmuted.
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

public final class UnmutedSerializer implements KSerializer {
    public static final UnmutedSerializer INSTANCE = new UnmutedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Unmuted", null, 0);

    private UnmutedSerializer() {
    }

    @Override
    public PlayerEvent.Unmuted deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // For empty input the first call gives DECODE_DONE (-1), after which the structure is
        // closed and the event built. Any element index, for example 0 when the input carries a
        // field, leads to throwUnknownIndex.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.Unmuted();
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
        encodeUnmuted(encoder, (PlayerEvent.Unmuted) value);
    }

    public void encodeUnmuted(Encoder encoder, PlayerEvent.Unmuted value) {
        SerialDescriptor descriptor2 = getDescriptor();
        encoder.beginStructure(descriptor2).endStructure(descriptor2);
    }
}
