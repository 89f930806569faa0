/*
 * Converts PlayerEvent.Warning to and from two required elements: code at index 0, handled by
 * PlayerWarningCodeSerializer, and message at index 1 as a string. encode writes code then message
 * every time. deserialize collects elements in any order with a bit mask and builds the event only
 * when both are present. Because the code serializer throws NotImplementedError on decode, input
 * containing a code element fails there, and input without it fails the missing-field check.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.DecodingErrors;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PlayerWarningEventSerializer implements KSerializer {

    public static final PlayerWarningEventSerializer INSTANCE = new PlayerWarningEventSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured(
                "com.bitmovin.player.api.event.PlayerEvent.Warning",
                null,
                2,
                "code",
                false
        );
        // Index 1 follows code at index 0; both are declared with false, and deserialize requires
        // both.
        classDescriptor.addElement("message", false);
        descriptor = classDescriptor;
    }

    private PlayerWarningEventSerializer() {}

    @Override
    public PlayerEvent.Warning deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = decoder.beginStructure(descriptor);
        boolean doInput = true;
        PlayerWarningCode code = null;
        String message = null;
        int bitMask0 = 0;
        while (doInput) {
            int inputByte = inputHandle.decodeElementIndex(descriptor);
            if (inputByte != -1) {
                if (inputByte == 0) {
                    // Goes through PlayerWarningCodeSerializer.deserialize, which throws
                    // NotImplementedError.
                    code = (PlayerWarningCode) inputHandle.decodeSerializableElement(
                            descriptor,
                            0,
                            PlayerWarningCodeSerializer.INSTANCE,
                            code
                        );
                    bitMask0 |= 1;
                } else if (inputByte == 1) {
                    // decodeStringElement reads a non-nullable string.
                    message = inputHandle.decodeStringElement(descriptor, 1);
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
        // Example: if only message is read, bitMask0 is 2 and 2 & 3 is not 3, so the exception
        // reports code as missing.
        int decodeFlag = 0 | 1 | 2;
        if (3 == (bitMask0 & decodeFlag)) {
            return new PlayerEvent.Warning(code, message);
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
        encode(encoder, (PlayerEvent.Warning) obj);
    }

    public void encode(Encoder encoder, PlayerEvent.Warning value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder outputHandle = encoder.beginStructure(descriptor);
        // The same serializer instance handles both directions, so the int from getValue() is what
        // appears in the output.
        outputHandle.encodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer.INSTANCE, value.getCode());
        // getMessage() is written with encodeStringElement, which takes a non-null String.
        outputHandle.encodeStringElement(descriptor, 1, value.getMessage());
        outputHandle.endStructure(descriptor);
    }

}
