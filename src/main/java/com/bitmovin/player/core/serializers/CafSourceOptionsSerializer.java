/*
 * Reads and writes cast source options as a two-element structure of required booleans,
 * "withCredentials" at index 0 and "manifestWithCredentials" at index 1. deserialize records each
 * element it meets in a bit mask and rejects input that lacks either one. encode always writes
 * both, in index order.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.casting.data.caf.CafSourceOptions;

import unnamed.LibraryBridge;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Purpose: Custom serializer for [CafSourceOptions] type
 *
 */
public final class CafSourceOptionsSerializer implements KSerializer {
    public static final CafSourceOptionsSerializer INSTANCE = new CafSourceOptionsSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The descriptor is assembled in two steps: it is created with the first element, then
        // addElement appends the second with isOptional false.
        PluginGeneratedSerialDescriptor descriptor2 = LibraryBridge.createConfigured("com.bitmovin.player.casting.data.caf.CafSourceOptions", null, 2, "withCredentials", false);
        descriptor2.addElement("manifestWithCredentials", false);
        descriptor = descriptor2;
    }

    private CafSourceOptionsSerializer() {
    }

    @Override
    public CafSourceOptions deserialize(Decoder decoder) {
        // Both start as false, but they reach the constructor only after the mask check proves
        // they were read.
        boolean withCredentials = false;
        boolean manifestWithCredentials = false;
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        boolean loop = true;
        // Bit n is set once element n has been read
        int seenFields = 0;
        // Elements are handled in whatever order the format yields them; the loop stops when
        // decodeElementIndex returns -1.
        while (loop) {
            int index = dec.decodeElementIndex(descriptor);
            if (index == -1) {
                loop = false;
            } else if (index == 0) {
                withCredentials = dec.decodeBooleanElement(descriptor, 0);
                seenFields |= 1;
            } else if (index == 1) {
                manifestWithCredentials = dec.decodeBooleanElement(descriptor, 1);
                seenFields |= 2;
            } else {
                SerializationErrors.throwUnknownIndex(index);
                return null;
            }
        }
        dec.endStructure(descriptor);
        // Example: input containing only withCredentials gives seenFields 1, and 1 & 3 = 1, not 3,
        // so throwMissingFieldException(1, 3, ...) names manifestWithCredentials as missing. With
        // both present the mask is 3 and the check passes.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, descriptor);
            throw null;
        }
        return new CafSourceOptions(withCredentials, manifestWithCredentials);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (CafSourceOptions) value);
    }

    public void encode(Encoder encoder, CafSourceOptions value) {
        encoder.getClass();
        value.getClass();
        // getDescriptor is called again for each step, but it always returns the same static
        // descriptor.
        CompositeEncoder enc = encoder.beginStructure(getDescriptor());
        enc.encodeBooleanElement(getDescriptor(), 0, value.getWithCredentials());
        enc.encodeBooleanElement(getDescriptor(), 1, value.getManifestWithCredentials());
        enc.endStructure(getDescriptor());
    }
}
