/*
 * Converts DrmData to and from two required elements: data at index 0, a byte array handled by
 * ByteArrays.INSTANCE, and type at index 1, the DrmData.Type enum. Elements may arrive in any
 * order, and each one read sets a bit. The object is built only when both bits are set; otherwise
 * the library's missing-field exception is thrown. encode always writes both elements in index
 * order.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.drm.DrmData;

import unnamed.ByteArrays;
import unnamed.DecodingErrors;
import kotlinx.serialization.internal.EnumSerializer;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class DrmDataSerializer implements KSerializer {

    public static final DrmDataSerializer INSTANCE = new DrmDataSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured(
                "com.bitmovin.player.api.drm.DrmData",
                null,
                2,
                "data",
                false
            );
        // Added second so it gets index 1, matching the branches in deserialize and encode.
        classDescriptor.addElement("type", false);
        descriptor = classDescriptor;
    }

    private DrmDataSerializer() {}

    @Override
    public DrmData deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = decoder.beginStructure(descriptor);
        boolean doInput = true;
        byte[] data = null;
        DrmData.Type type = null;
        int bitMask0 = 0;
        while (doInput) {
            int inputByte = inputHandle.decodeElementIndex(descriptor);
            if (inputByte != -1) {
                if (inputByte == 0) {
                    // The serializer for index 0 must stay the same ByteArrays.INSTANCE that
                    // encode uses.
                    data = (byte[]) inputHandle.decodeSerializableElement(descriptor, 0, ByteArrays.INSTANCE, data);
                    bitMask0 |= 1;
                } else if (inputByte == 1) {
                    // The enum serializer is rebuilt on each call from values() and the fully
                    // qualified name. Both must match what encode uses, including the order of the
                    // constants.
                    DrmData.Type[] enums = DrmData.Type.values();
                    type = (DrmData.Type) inputHandle.decodeSerializableElement(
                            descriptor, 1, new EnumSerializer<>("com.bitmovin.player.api.drm.DrmData.Type", enums), type
                        );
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
        // Example: if only type is read, bitMask0 is 2 and 2 & 3 is 2 rather than 3, so the
        // exception reports data as missing.
        int decodeFlag = 0 | 1 | 2;
        if (3 == (bitMask0 & decodeFlag)) {
            return new DrmData(data, type);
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
        encode(encoder, (DrmData) obj);
    }

    public void encode(Encoder encoder, DrmData value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder outputHandle = encoder.beginStructure(descriptor);
        outputHandle.encodeSerializableElement(descriptor, 0, ByteArrays.INSTANCE, value.getData());
        // EnumSerializer needs the full constant set to map a value to its position among the
        // constants, so values() is passed on every call.
        DrmData.Type[] enums = DrmData.Type.values();
        outputHandle.encodeSerializableElement(
            descriptor,
            1,
            new EnumSerializer<>("com.bitmovin.player.api.drm.DrmData.Type", enums),
            value.getType()
        );
        outputHandle.endStructure(descriptor);
    }

}
