/*
 * Maps the Ready player event, which has no fields, to an empty structure. encodeReady opens and
 * immediately closes a structure under a zero-element descriptor. deserialize opens it, checks
 * that the format reports no element, closes it and returns a new Ready.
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

public final class ReadySerializer implements KSerializer {
    public static final ReadySerializer INSTANCE = new ReadySerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Ready", null, 0);

    private ReadySerializer() {
    }

    @Override
    public PlayerEvent.Ready deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Because the descriptor declares no elements, DECODE_DONE (-1) is the only valid result.
        // For instance, a format that supplies an unexpected field at index 0 ends in
        // throwUnknownIndex instead of a Ready event.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.Ready();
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
        encodeReady(encoder, (PlayerEvent.Ready) value);
    }

    public void encodeReady(Encoder encoder, PlayerEvent.Ready value) {
        SerialDescriptor descriptor = getDescriptor();
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }
}
