/*
 * Converts SourceEvent.Error to and from kotlinx.serialization formats. The descriptor built in
 * the static block fixes the element order, and deserialize and write both index elements by that
 * order. serialize casts its argument and forwards to write. The code element is handed to
 * SourceErrorCodeSerializer so that it appears as a nested int, while message is read and written
 * directly as a string element.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.deficiency.SourceErrorCode;
import com.bitmovin.player.api.event.SourceEvent;

import unnamed.LibraryBridge;
import unnamed.SerializerHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * code (index 0) is encoded as an int through SourceErrorCodeSerializer, and message (index 1)
 * is a non-null string. Both are required.
 */
public final class SourceEventErrorSerializer implements KSerializer {
    public static final SourceEventErrorSerializer INSTANCE = new SourceEventErrorSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private SourceEventErrorSerializer() {
    }

    static {
        // The false flag on addElement marks message as required, which matches the presence check
        // in deserialize.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.Error", null, 2, "code", false);
        classDescriptor.addElement("message", false);
        descriptor = classDescriptor;
    }

    @Override
    public SourceEvent.Error deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // one bit per element that was read
        int readMask = 0;
        SourceErrorCode code = null;
        String message = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // SourceErrorCodeSerializer.INSTANCE is the element serializer here, so
                    // decoding of code follows that serializer's deserialize.
                    code = beginStructure.decodeSerializableElement(descriptor2, 0, SourceErrorCodeSerializer.INSTANCE, code);
                    readMask |= 1;
                } else if (decodeElementIndex == 1) {
                    message = beginStructure.decodeStringElement(descriptor2, 1);
                    readMask |= 2;
                } else {
                    // Any index other than 0 or 1 is passed to SerializerHelper.throwUnknownIndex,
                    // and deserialize returns null after that call.
                    SerializerHelper.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
            } else {
                reading = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        // If the input has both code and message, readMask is 3 and the event is built. If it has
        // message alone, readMask is 2, 2 & 3 is 2, and throwMissingFieldException reports code as
        // missing.
        if (3 == (readMask & 3)) {
            // The third constructor argument is always null, so nothing beyond code and message is
            // restored from the input.
            return new SourceEvent.Error(code, message, null);
        }
        PluginExceptionsKt.throwMissingFieldException(readMask, 3, descriptor2);
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (SourceEvent.Error) obj);
    }

    public void write(Encoder encoder, SourceEvent.Error error) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // code is written first and message second, the same order the descriptor declares.
        beginStructure.encodeSerializableElement(descriptor2, 0, SourceErrorCodeSerializer.INSTANCE, error.getCode());
        beginStructure.encodeStringElement(descriptor2, 1, error.getMessage());
        beginStructure.endStructure(descriptor2);
    }
}
