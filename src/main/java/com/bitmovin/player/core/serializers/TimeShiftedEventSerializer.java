/*
 * Converts the field-less PlayerEvent.TimeShifted to and from an empty structure. deserialize asks
 * for one element index and accepts only the end marker, returning a new event; encode opens and
 * immediately closes the structure.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.DecodingErrors;

public final class TimeShiftedEventSerializer implements KSerializer {

    public static final TimeShiftedEventSerializer INSTANCE = new TimeShiftedEventSerializer();

    /**
     * Built directly with an element count of 0, and no elements are added.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.TimeShifted",
            null,
            0
        );

    private TimeShiftedEventSerializer() {}


    @Override
    public PlayerEvent.TimeShifted deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = decoder.beginStructure(descriptor);
        // With no elements declared, the first index must be -1 (DECODE_DONE), so no loop is
        // needed.
        int inputByte = inputHandle.decodeElementIndex(descriptor);
        if (inputByte == -1) {
            inputHandle.endStructure(descriptor);
            return new PlayerEvent.TimeShifted();
        }
        // Any element index lies outside an empty descriptor. This path returns before
        // endStructure is called.
        DecodingErrors.unknownIndex(inputByte);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (PlayerEvent.TimeShifted) obj);
    }

    public void encode(Encoder encoder, PlayerEvent.TimeShifted value) {
        // getDescriptor() returns the same static instance for both calls, so begin and end refer
        // to one descriptor.
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }

}
