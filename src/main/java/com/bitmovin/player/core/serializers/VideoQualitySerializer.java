/*
 * Converts VideoQuality to and from a nine-element structure: id, label, bitrate, averageBitrate,
 * peakBitrate, codec, frameRate, width and height, in that index order. id is a non-null string,
 * label and codec are nullable strings, frameRate is a float and the rest are ints. No element is
 * optional. encodeVideoQuality writes all nine, and deserialize requires every bit of a nine-bit
 * mask. serialize casts its argument and hands it to encodeVideoQuality.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

import unnamed.DescriptorFactory;
import unnamed.SerialErrors;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.UtilsKt;

public final class VideoQualitySerializer implements KSerializer {
    public static final VideoQualitySerializer INSTANCE = new VideoQualitySerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The order of names fixes indexes 0 to 8. Reordering them means changing the decode
        // cases, the mask bits and the encode calls together.
        PluginGeneratedSerialDescriptor pluginDescriptor = DescriptorFactory.create("com.bitmovin.player.api.media.video.quality.VideoQuality", null, 9, "id", false);
        pluginDescriptor.addElement("label", false);
        pluginDescriptor.addElement("bitrate", false);
        pluginDescriptor.addElement("averageBitrate", false);
        pluginDescriptor.addElement("peakBitrate", false);
        pluginDescriptor.addElement("codec", false);
        pluginDescriptor.addElement("frameRate", false);
        pluginDescriptor.addElement("width", false);
        pluginDescriptor.addElement("height", false);
        descriptor = pluginDescriptor;
    }

    private VideoQualitySerializer() {
    }

    @Override
    public VideoQuality deserialize(Decoder decoder) {
        // Element n sets bit n of seenMask. For example, height at index 8 sets 0b100000000, which
        // is 256. Unknown indexes go to throwUnknownIndex, and null is returned if that call comes
        // back.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        String id = null;
        String label = null;
        // These defaults are placeholders until their case runs. The mask check after the loop
        // reports any element that never arrived.
        int bitrate = 0;
        int averageBitrate = 0;
        int peakBitrate = 0;
        String codec = null;
        float frameRate = 0.0F;
        int width = 0;
        int height = 0;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = dec.decodeElementIndex(getDescriptor());
            switch (index) {
                case -1 -> decoding = false;
                case 0 -> {
                    // id uses the non-nullable string read. label and codec go through
                    // decodeNullableSerializableElement and may come back null.
                    id = dec.decodeStringElement(getDescriptor(), 0);
                    seenMask |= 0b1;
                }
                case 1 -> {
                    label = dec.decodeNullableSerializableElement(getDescriptor(), 1, StringSerializer.INSTANCE, label);
                    seenMask |= 0b10;
                }
                case 2 -> {
                    bitrate = dec.decodeIntElement(getDescriptor(), 2);
                    seenMask |= 0b100;
                }
                case 3 -> {
                    averageBitrate = dec.decodeIntElement(getDescriptor(), 3);
                    seenMask |= 0b1000;
                }
                case 4 -> {
                    peakBitrate = dec.decodeIntElement(getDescriptor(), 4);
                    seenMask |= 0b10000;
                }
                case 5 -> {
                    codec = dec.decodeNullableSerializableElement(getDescriptor(), 5, StringSerializer.INSTANCE, codec);
                    seenMask |= 0b100000;
                }
                case 6 -> {
                    // frameRate is the only float element.
                    frameRate = dec.decodeFloatElement(getDescriptor(), 6);
                    seenMask |= 0b1000000;
                }
                case 7 -> {
                    width = dec.decodeIntElement(getDescriptor(), 7);
                    seenMask |= 0b10000000;
                }
                case 8 -> {
                    height = dec.decodeIntElement(getDescriptor(), 8);
                    seenMask |= 0b100000000;
                }
                default -> {
                    SerialErrors.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        dec.endStructure(getDescriptor());
        // Example: input missing width has seenMask 0b101111111 (383), while the required mask is
        // 0b111111111 (511). They differ, so throwMissingFields is given both.
        if (seenMask != 0b111111111) {
            UtilsKt.throwMissingFields(seenMask, 0b111111111, getDescriptor());
        }
        // Arguments are passed in element-index order, matching the constructor's parameter order.
        return new VideoQuality(id, label, bitrate, averageBitrate, peakBitrate, codec, frameRate, width, height);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeVideoQuality(encoder, (VideoQuality) value);
    }

    public void encodeVideoQuality(Encoder encoder, VideoQuality value) {
        // Writes all nine elements in index order. No element checks shouldEncodeElementDefault,
        // so each one is always written.
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        composite.encodeStringElement(getDescriptor(), 0, value.getId());
        // A null label is written as an explicit null, not left out.
        composite.encodeNullableSerializableElement(getDescriptor(), 1, StringSerializer.INSTANCE, value.getLabel());
        // encodeIntElement takes the descriptor first and the index second, like the string, float
        // and serializable calls.
        composite.encodeIntElement(getDescriptor(), 2, value.getBitrate());
        composite.encodeIntElement(getDescriptor(), 3, value.getAverageBitrate());
        composite.encodeIntElement(getDescriptor(), 4, value.getPeakBitrate());
        // codec uses the same nullable path as label.
        composite.encodeNullableSerializableElement(getDescriptor(), 5, StringSerializer.INSTANCE, value.getCodec());
        // frameRate is written as a float, matching decodeFloatElement in deserialize.
        composite.encodeFloatElement(getDescriptor(), 6, value.getFrameRate());
        composite.encodeIntElement(getDescriptor(), 7, value.getWidth());
        composite.encodeIntElement(getDescriptor(), 8, value.getHeight());
        // Closes the structure after the ninth element, height.
        composite.endStructure(getDescriptor());
    }
}
