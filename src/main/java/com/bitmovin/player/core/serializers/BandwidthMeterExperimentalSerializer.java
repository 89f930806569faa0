/*
 * Converts BandwidthMeterType.Experimental to and from a structure with three elements:
 * slidingPercentileMaxSampleCount (int), slidingPercentile (double) and minBytesTransferred
 * (long), at indexes 0 to 2 in that order. deserialize reads the elements in whatever order the
 * decoder yields them and records each index it sees in a bit mask. Any element it does not see
 * gets a default of 5, 0.7 or 524288. encode writes the same three indexes but skips a value equal
 * to its default unless the format asks for defaults, so the default constants in both methods
 * must stay identical.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.BandwidthMeterType;

import unnamed.DecodingErrors;
import unnamed.LibraryBridge;

public final class BandwidthMeterExperimentalSerializer implements KSerializer {

    public static final BandwidthMeterExperimentalSerializer INSTANCE = new BandwidthMeterExperimentalSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The descriptor name and first element are given here and the other two are added below.
        // addElement's second argument marks an element optional, which fits every field having a
        // default.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured(
                "com.bitmovin.player.api.BandwidthMeterType.Experimental",
                null,
                3,
                "slidingPercentileMaxSampleCount",
                true
        );
        classDescriptor.addElement("slidingPercentile", true);
        classDescriptor.addElement("minBytesTransferred", true);
        descriptor = classDescriptor;
    }

    private BandwidthMeterExperimentalSerializer() {}

    @Override
    public BandwidthMeterType.Experimental deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = decoder.beginStructure(descriptor);
        double slidingPercentile = 0.0;
        boolean doInput = true;
        int slidingPercentileMaxSampleCount = 0;
        long minBytesTransferred = 0L;
        // Bits 1, 2 and 4 record that index 0, 1 or 2 was read. The mask, not the local's value,
        // decides whether the default is used, so an explicit 0 in the input is kept as 0.
        int bitMask0 = 0;
        while (doInput) {
            int inputByte = inputHandle.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop; an unexpected index goes to
            // DecodingErrors.unknownIndex.
            if (inputByte != -1) {
                if (inputByte == 0) {
                    slidingPercentileMaxSampleCount = inputHandle.decodeIntElement(descriptor, 0);
                    bitMask0 |= 1;
                } else if (inputByte == 1) {
                    slidingPercentile = inputHandle.decodeDoubleElement(descriptor, 1);
                    bitMask0 |= 2;
                } else if (inputByte == 2) {
                    minBytesTransferred = inputHandle.decodeLongElement(descriptor, 2);
                    bitMask0 |= 4;
                } else {
                    DecodingErrors.unknownIndex(inputByte);
                    return null;
                }
            } else {
                doInput = false;
            }
        }
        inputHandle.endStructure(descriptor);
        // Fields missing from the input fall back to their default values
        return new BandwidthMeterType.Experimental(
                (bitMask0 & 1) == 0 ? 5 : slidingPercentileMaxSampleCount,
                (bitMask0 & 2) == 0 ? 0.7 : slidingPercentile,
                (bitMask0 & 4) == 0 ? 512 * 1024 : minBytesTransferred
            );
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (BandwidthMeterType.Experimental) obj);
    }

    public void encode(Encoder encoder, BandwidthMeterType.Experimental value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder outputHandle = encoder.beginStructure(descriptor);
        // Example: with shouldEncodeElementDefault false, a count of 5 skips index 0 entirely,
        // while a count of 8 is always written.
        if (outputHandle.shouldEncodeElementDefault(descriptor, 0) || value.getSlidingPercentileMaxSampleCount() != 5) {
            outputHandle.encodeIntElement(descriptor, 0, value.getSlidingPercentileMaxSampleCount());
        }
        // Double.compare gives an exact match, so only a value equal to the literal 0.7 counts as
        // the default and is left out.
        if (outputHandle.shouldEncodeElementDefault(descriptor, 1) || Double.compare(value.getSlidingPercentile(), 0.7) != 0) {
            outputHandle.encodeDoubleElement(descriptor, 1, value.getSlidingPercentile());
        }
        // The int product 524288 is widened to long before the comparison.
        if (outputHandle.shouldEncodeElementDefault(descriptor, 2) || value.getMinBytesTransferred() != 512 * 1024) {
            outputHandle.encodeLongElement(descriptor, 2, value.getMinBytesTransferred());
        }
        outputHandle.endStructure(descriptor);
    }

}
