/*
 * Converts a PlayerEvent.Paused to and from a structure with one required double element, time, at
 * index 0. Decoding loops until the decoder reports the end, keeps the last time value read, and
 * fails if time never appeared. Encoding writes the value from getTime.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.SerializationExceptions;

public final class PausedEventSerializer implements KSerializer {
    public static final PausedEventSerializer INSTANCE = new PausedEventSerializer();
    /**
     * Built once in the static block and shared by both directions.
     */
    private static final PluginGeneratedSerialDescriptor descriptor;

    private PausedEventSerializer() {
    }

    static {
        // The single element name here, time, is what index 0 refers to in deserialize and
        // serialize.
        descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.Paused", null, 1, "time", false);
    }

    @Override
    public PlayerEvent.Paused deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        // time starts at 0.0 but is never returned unread, since the check below demands the
        // element.
        double time = 0.0d;
        int decoding = 1;
        int seenFields = 0;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            // -1 is DECODE_DONE. Any index other than 0 goes to the unknown-index branch.
            if (decodeElementIndex == -1) {
                decoding = 0;
            } else if (decodeElementIndex == 0) {
                time = beginStructure.decodeDoubleElement(desc, 0);
                // With only one element, plain assignment is enough: seenFields is either 0 or 1.
                seenFields = 1;
            } else {
                SerializationExceptions.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(desc);
        // Example: an empty structure leaves seenFields at 0, so the missing-field exception
        // reports mask 0 against required mask 1. A Paused with the default 0.0 is never built.
        if (1 != seenFields) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, desc);
            // throwMissingFieldException always throws
            throw null;
        }
        return new PlayerEvent.Paused(time);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.Paused) value);
    }

    public void serialize(Encoder encoder, PlayerEvent.Paused paused) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // Writes the double at index 0, the same index deserialize reads.
        beginStructure.encodeDoubleElement(desc, 0, paused.getTime());
        beginStructure.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
