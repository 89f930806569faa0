/*
 * Converts SourceEvent.DrmDataParsed to and from a structure with one required element, data, at
 * index 0. The DrmData value goes through a ContextualSerializer, so its serializer is looked up
 * in the format's serializers module at run time. deserialize loops until the decoder reports the
 * end. It builds the event only if the element was seen, and otherwise raises the library's
 * missing-field exception.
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
import com.bitmovin.player.api.event.SourceEvent;

import kotlinx.serialization.ContextualSerializer;
import unnamed.DecodingErrors;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class DrmDataParsedEventSerializer implements KSerializer {

    public static final DrmDataParsedEventSerializer INSTANCE = new DrmDataParsedEventSerializer();

    /**
     * The descriptor has a single element declared with false, and deserialize treats that element
     * as required.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured(
            "com.bitmovin.player.api.event.SourceEvent.DrmDataParsed",
            null,
            1,
            "data",
            false
        );

    private DrmDataParsedEventSerializer() {}

    @Override
    public SourceEvent.DrmDataParsed deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = decoder.beginStructure(descriptor);
        boolean doInput = true;
        DrmData data = null;
        int bitMask0 = 0;
        while (doInput) {
            int inputByte = inputHandle.decodeElementIndex(descriptor);
            if (inputByte != -1) {
                if (inputByte == 0) {
                    // No fallback serializer is given (null), so decoding fails unless the module
                    // registers a contextual serializer for DrmData. The current data is passed in
                    // as the previous value.
                    data = (DrmData) inputHandle.decodeSerializableElement(
                            descriptor,
                            0,
                            new ContextualSerializer(Reflection.getOrCreateKotlinClass(DrmData.class), null, new KSerializer[0]
                        ),
                            data
                        );
                    bitMask0 |= 1;
                } else {
                    DecodingErrors.unknownIndex(inputByte);
                    return null;
                }
            } else {
                doInput = false;
            }
        }
        inputHandle.endStructure(descriptor);
        // Example: if no element is read, bitMask0 stays 0 and 0 & 1 is 0, so the exception names
        // data as missing.
        int decodeFlag = 0 | 1;
        if (1 == (bitMask0 & decodeFlag)) {
            return new SourceEvent.DrmDataParsed(data);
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
        encode(encoder, (SourceEvent.DrmDataParsed) obj);
    }

    public void encode(
        Encoder encoder,
        SourceEvent.DrmDataParsed value
    ) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder outputHandle = encoder.beginStructure(descriptor);
        // Uses the same contextual setup as deserialize, so encode and decode resolve the same
        // DrmData serializer.
        outputHandle.encodeSerializableElement(
            descriptor,
            0,
            new ContextualSerializer(Reflection.getOrCreateKotlinClass(DrmData.class), null, new KSerializer[0]),
            value.getData()
        );
        outputHandle.endStructure(descriptor);
    }

}
