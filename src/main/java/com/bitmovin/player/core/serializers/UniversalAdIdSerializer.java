/*
 * Converts a VAST UniversalAdId to and from two required string elements, idRegistry at index 0
 * and value at index 1. Both directions use the nullable element calls with StringSerializer, so
 * either field may be null. deserialize tracks the indexes it has seen in a bit mask, setting a
 * bit even when the value read is null. It throws the library's missing-field exception unless
 * both elements were read.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.vast.UniversalAdId;

import unnamed.DecodingErrors;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class UniversalAdIdSerializer implements KSerializer {

    public static final UniversalAdIdSerializer INSTANCE = new UniversalAdIdSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured(
                "com.bitmovin.player.api.advertising.vast.UniversalAdId",
                null,
                2,
                "idRegistry",
                false
        );
        // The second element, index 1; it is declared with false like idRegistry, and deserialize
        // requires it.
        classDescriptor.addElement("value", false);
        descriptor = classDescriptor;
    }

    private UniversalAdIdSerializer() {}

    @Override
    public UniversalAdId deserialize(Decoder d) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = d.beginStructure(descriptor);
        String idRegistry = null;
        int bitMask0 = 0;
        String value = null;
        boolean doInput = true;
        while (doInput) {
            int inputByte = inputHandle.decodeElementIndex(descriptor);
            if (inputByte != -1) {
                if (inputByte == 0) {
                    // decodeNullableSerializableElement accepts a null value and still sets the
                    // bit, so a null counts as present.
                    idRegistry = (String) inputHandle.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, idRegistry);
                    bitMask0 |= 1;
                } else if (inputByte == 1) {
                    value = (String) inputHandle.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value);
                    bitMask0 |= 2;
                } else {
                    DecodingErrors.unknownIndex(inputByte);
                    return null;
                }
            } else {
                doInput = false;
            }
        }
        inputHandle.endStructure(descriptor);
        // Example: if only idRegistry is read, bitMask0 is 1 and 1 & 3 is 1, so the exception
        // reports value as missing; value read as null would have passed.
        int decodeFlag = 0 | 1 | 2;
        if (3 == (bitMask0 & decodeFlag)) {
            return new UniversalAdId(idRegistry, value);
        }
        PluginExceptionsKt.throwMissingFieldException(bitMask0, decodeFlag, descriptor);
        // Not reached: the missing-fields check throws
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (UniversalAdId) obj);
    }

    public void encode(Encoder encoder, UniversalAdId value) {
        SerialDescriptor sd = getDescriptor();
        CompositeEncoder outputHandle = encoder.beginStructure(sd);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer instance serves both nullable elements, matching the serializer
        // deserialize uses for each index.
        outputHandle.encodeNullableSerializableElement(sd, 0, stringSerializer, value.getIdRegistry());
        outputHandle.encodeNullableSerializableElement(sd, 1, stringSerializer, value.getValue());
        outputHandle.endStructure(sd);
    }

}
