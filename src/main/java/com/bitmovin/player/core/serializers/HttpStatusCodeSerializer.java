/*
 * Converts LoadErrorFallbackConfig.HttpStatusCode to and from kotlinx.serialization formats as a
 * structure with one required element, statusCodes, which is a list of ints. Both directions use
 * an ArrayListSerializer over IntSerializer, built new on each call. serialize casts its argument
 * and forwards to write. deserialize reads until the decoder reports the end and builds the object
 * only if statusCodes was seen.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.LoadErrorFallbackConfig;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.LibraryBridge;
import unnamed.SerializerHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class HttpStatusCodeSerializer implements KSerializer {
    public static final HttpStatusCodeSerializer INSTANCE = new HttpStatusCodeSerializer();
    /**
     * The helper declares the single element, statusCodes. There is no static block because no
     * further elements are added.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.LoadErrorFallbackConfig.HttpStatusCode", null, 1, "statusCodes", false);

    private HttpStatusCodeSerializer() {
    }


    @Override
    public LoadErrorFallbackConfig.HttpStatusCode deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // set to 1 once the only element was read
        int readMask = 0;
        List statusCodes = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                // The list decoded so far is passed in as the previous value, so if the element
                // appears twice, the serializer receives the first list.
                statusCodes = beginStructure.decodeSerializableElement(descriptor2, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), statusCodes);
                readMask = 1;
            } else {
                // Any index other than 0 is passed to SerializerHelper.throwUnknownIndex, and
                // deserialize returns null after that call.
                SerializerHelper.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(descriptor2);
        // For input {"statusCodes":[404,503]}, the result is a list holding 404 and 503 and
        // readMask is 1. For input with no elements, readMask stays 0 and
        // throwMissingFieldException reports statusCodes as missing.
        if (1 == readMask) {
            return new LoadErrorFallbackConfig.HttpStatusCode(statusCodes);
        }
        PluginExceptionsKt.throwMissingFieldException(readMask, 1, descriptor2);
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (LoadErrorFallbackConfig.HttpStatusCode) obj);
    }

    public void write(Encoder encoder, LoadErrorFallbackConfig.HttpStatusCode value) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // The list is written in full. An empty list still produces the element, so it passes the
        // presence check when read back.
        beginStructure.encodeSerializableElement(descriptor2, 0, new ArrayListSerializer<>(IntSerializer.INSTANCE), value.getStatusCodes());
        beginStructure.endStructure(descriptor2);
    }
}
