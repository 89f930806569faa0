/*
 * Converts PlayerEvent.Playing to and from a structure with one required double element, time, at
 * index 0. deserialize loops until the decoder signals the end, then builds the event if time was
 * read and otherwise throws the library's missing-field exception. encode always writes time.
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

import unnamed.DecodingErrors;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PlayingEventSerializer implements KSerializer {

    public static final PlayingEventSerializer INSTANCE = new PlayingEventSerializer();

    /**
     * A one-element descriptor whose only element, time, has index 0.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured(
            "com.bitmovin.player.api.event.PlayerEvent.Playing",
            null,
            1,
            "time",
            false
            );

    private PlayingEventSerializer() {}

    @Override
    public PlayerEvent.Playing deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = decoder.beginStructure(descriptor);
        // Starting value only. It never reaches the constructor, because a missing time throws
        // first.
        double time = 0.0;
        int bitmask0 = 0;
        boolean doInput = true;
        while (doInput) {
            int inputByte = inputHandle.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE; any index other than 0 goes to
            // DecodingErrors.unknownIndex.
            if (inputByte != -1) {
                if (inputByte == 0) {
                    time = inputHandle.decodeDoubleElement(descriptor, 0);
                    bitmask0 |= 1;
                } else {
                    DecodingErrors.unknownIndex(inputByte);
                    return null;
                }
            } else {
                doInput = false;
            }
        }
        inputHandle.endStructure(descriptor);

        // Example: {"time": 12.5} sets bitmask0 to 1 and yields Playing(12.5), while {} leaves it
        // at 0 and fails the check since 0 & 1 is 0.
        int decodeFlag = 1;
        if (decodeFlag == (bitmask0 & decodeFlag)) {
            return new PlayerEvent.Playing((double) time);
        }
        PluginExceptionsKt.throwMissingFieldException(bitmask0, decodeFlag, descriptor);
        // Not reached: the missing-fields check throws
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }



    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (PlayerEvent.Playing) obj);
    }

    public void encode(Encoder encoder, PlayerEvent.Playing value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder outputHandle = encoder.beginStructure(descriptor);
        // Written with the same index and double kind that deserialize reads at index 0.
        outputHandle.encodeDoubleElement(descriptor, 0, value.getTime());
        outputHandle.endStructure(descriptor);
    }

}
