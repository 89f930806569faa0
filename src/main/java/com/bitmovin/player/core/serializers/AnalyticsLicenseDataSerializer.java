/*
 * Converts AnalyticsLicenseData to and from a kotlinx.serialization structure with one nullable
 * string element, "key". Both directions open a structure on the shared static descriptor, handle
 * the element, and close the structure. Decoding records in a bitmask whether the element arrived
 * and builds the object only when that bit is set. Callers reach it through the INSTANCE singleton
 * because the constructor is private.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.data.AnalyticsLicenseData;

import unnamed.IndexErrors;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

public final class AnalyticsLicenseDataSerializer implements KSerializer {
    public static final AnalyticsLicenseDataSerializer INSTANCE = new AnalyticsLicenseDataSerializer();
    /**
     * Descriptor shared by both directions; "key" is its element at index 0, which both the decode
     * branch and the encode call rely on.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.data.AnalyticsLicenseData", null, 1, "key", false);

    @Override
    public AnalyticsLicenseData deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        StructureDecoder inputComposite = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // one bit per decoded element
        int mask = 0;
        String key = null;
        while (reading) {
            // -1 from decodeElementIndex ends the loop; any other value is the index of the
            // element to read next.
            int index = inputComposite.decodeElementIndex(descriptor2);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // A key that is present but decodes to null still sets bit 1, so it counts as
                // supplied.
                key = inputComposite.decodeNullableElement(descriptor2, 0, StringValueSerializer.INSTANCE, key);
                mask |= 1;
            } else {
                // Unknown indices are handed to IndexErrors.unknownIndex; the null return below is
                // reached only if that call returns.
                IndexErrors.unknownIndex(index);
                return null;
            }
        }
        inputComposite.endStructure(descriptor2);
        // The mask is 1 only when "key" was read; an empty structure leaves 0 and falls through to
        // the missing-field error, which reports key as absent.
        if (1 == mask) {
            return new AnalyticsLicenseData(key);
        }
        PluginExceptionsKt.throwMissingFieldException(mask, 1, descriptor2);
        throw null;
    }

    private AnalyticsLicenseDataSerializer() {
    }

    public void serialize(Encoder encoder, AnalyticsLicenseData analyticsLicenseData) {
        SerialDescriptor descriptor2 = getDescriptor();
        StructureEncoder output = encoder.beginStructure(descriptor2);
        // key is always written, even when null, so the output always contains the element that
        // decoding requires.
        output.encodeNullableElement(descriptor2, 0, StringValueSerializer.INSTANCE, analyticsLicenseData.getKey());
        output.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Untyped entry point; any value other than AnalyticsLicenseData fails the cast with
        // ClassCastException.
        serialize(encoder, (AnalyticsLicenseData) value);
    }
}
