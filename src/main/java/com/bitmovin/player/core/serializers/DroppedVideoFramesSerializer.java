/*
 * Serializes the DroppedVideoFrames event as two required elements: an int droppedFrames at index
 * 0 and a double elapsedTime at index 1. The static block builds the descriptor in index order
 * before creating INSTANCE. Decoding accepts the elements in any order, marks each one in a bit
 * mask, and fails if either is missing when DECODE_DONE arrives. Encoding always writes both.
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

import unnamed.LibraryBridge;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class DroppedVideoFramesSerializer implements KSerializer {
    public static final DroppedVideoFramesSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generated = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.DroppedVideoFrames", null, 2, "droppedFrames", false);
        // addElement appends at the next index, so the order of these calls fixes droppedFrames at
        // 0 and elapsedTime at 1. These indices match the switch cases and the encode order.
        generated.addElement("elapsedTime", false);
        descriptor = generated;
        INSTANCE = new DroppedVideoFramesSerializer();
    }

    private DroppedVideoFramesSerializer() {
    }

    @Override
    public PlayerEvent.DroppedVideoFrames deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // bit 0: droppedFrames read, bit 1: elapsedTime read
        int seen = 0;
        int droppedFrames = 0;
        double elapsedTime = 0.0d;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    droppedFrames = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    elapsedTime = input.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    break;
                default:
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        input.endStructure(descriptor);
        // 3 is the mask of both required bits. Example: input with only droppedFrames leaves seen
        // at 1, and 1 & 3 is 1, so throwMissingFieldException receives seen 1 and mask 3 and
        // reports elapsedTime as missing.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
            // If the call ever returned, throw null would raise a NullPointerException, so no
            // event is built from incomplete input.
            throw null;
        }
        return new PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedTime);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeDroppedVideoFrames(encoder, (PlayerEvent.DroppedVideoFrames) value);
    }

    public void encodeDroppedVideoFrames(Encoder encoder, PlayerEvent.DroppedVideoFrames value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, value.getDroppedFrames());
        output.encodeDoubleElement(descriptor, 1, value.getElapsedTime());
        output.endStructure(descriptor);
    }
}
