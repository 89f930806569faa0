/*
 * Converts an AudioQuality to and from a six-element structure: id, label, bitrate,
 * averageBitrate, peakBitrate and codec, at indices 0 to 5 in that order. The id is a plain
 * string, label and codec are nullable strings handled by StringSerializer, and the three bitrates
 * are ints. Decoding accepts elements in whatever order the decoder yields them and sets one bit
 * per index. It builds the AudioQuality only once all six bits are set. Encoding writes the six
 * elements in index order.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;

import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.SerializationExceptions;
import kotlinx.serialization.internal.StringSerializer;

public final class AudioQualitySerializer implements KSerializer {
    public static final AudioQualitySerializer INSTANCE = new AudioQualitySerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AudioQualitySerializer() {
    }

    static {
        // The first element name is given here and the other five are added by addElement as not
        // optional, so position in this block is the index used by the switch in deserialize and
        // by serialize. Reordering one side alone breaks round trips.
        PluginGeneratedSerialDescriptor createConfigured = LibraryBridge.createConfigured("com.bitmovin.player.api.media.audio.quality.AudioQuality", null, 6, "id", false);
        createConfigured.addElement("label", false);
        createConfigured.addElement("bitrate", false);
        createConfigured.addElement("averageBitrate", false);
        createConfigured.addElement("peakBitrate", false);
        createConfigured.addElement("codec", false);
        descriptor = createConfigured;
    }

    @Override
    public AudioQuality deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        int decoding = 1;
        int seenFields = 0;
        // These zero and null starting values are never returned unread, because the mask check
        // below requires every element.
        int bitrate = 0;
        int averageBitrate = 0;
        int peakBitrate = 0;
        String id = null;
        String label = null;
        String codec = null;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            // Each handled case ends with continue to fetch the next index. Only the default case
            // leaves the switch and reaches the return null below.
            switch (decodeElementIndex) {
                case -1:
                    // -1 is DECODE_DONE. Clearing decoding ends the loop at its next test.
                    decoding = 0;
                    continue;
                case 0:
                    id = beginStructure.decodeStringElement(desc, 0);
                    // The bits are 1, 2, 4, 8, 16 and 32 for indices 0 to 5, which add up to 63.
                    seenFields |= 1;
                    continue;
                case 1:
                    // label may be null; an explicit null still sets its bit. The current value is
                    // passed as the previous value.
                    label = beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, label);
                    seenFields |= 2;
                    continue;
                case 2:
                    bitrate = beginStructure.decodeIntElement(desc, 2);
                    seenFields |= 4;
                    continue;
                case 3:
                    averageBitrate = beginStructure.decodeIntElement(desc, 3);
                    seenFields |= 8;
                    continue;
                case 4:
                    peakBitrate = beginStructure.decodeIntElement(desc, 4);
                    seenFields |= 16;
                    continue;
                case 5:
                    codec = beginStructure.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, codec);
                    seenFields |= 32;
                    continue;
                default:
                    SerializationExceptions.throwUnknownIndex(decodeElementIndex);
                    break;
            }
            return null;
        }
        beginStructure.endStructure(desc);
        // Example: input lacking codec sets the bits 1 through 16, giving 31. Since 31 & 63 is 31,
        // not 63, the missing-field exception reports seen mask 31 against required mask 63.
        if (63 != (seenFields & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 63, desc);
            // throwMissingFieldException always throws
            throw null;
        }
        // The constructor takes id, label, bitrate, averageBitrate, peakBitrate and codec,
        // matching the descriptor order.
        return new AudioQuality(id, label, bitrate, averageBitrate, peakBitrate, codec);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (AudioQuality) value);
    }

    public void serialize(Encoder encoder, AudioQuality audioQuality) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        beginStructure.encodeStringElement(desc, 0, audioQuality.getId());
        // One StringSerializer reference serves both nullable string elements: label at index 1
        // and codec at index 5.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        beginStructure.encodeNullableSerializableElement(desc, 1, stringSerializer, audioQuality.getLabel());
        beginStructure.B(2, audioQuality.getBitrate(), desc);
        beginStructure.B(3, audioQuality.getAverageBitrate(), desc);
        beginStructure.B(4, audioQuality.getPeakBitrate(), desc);
        // codec is written even when null, so a decoder finds all six elements and the mask check
        // passes.
        beginStructure.encodeNullableSerializableElement(desc, 5, stringSerializer, audioQuality.getCodec());
        beginStructure.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
