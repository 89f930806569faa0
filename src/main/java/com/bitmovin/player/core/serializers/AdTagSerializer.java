/*
 * Converts AdTag objects to and from kotlinx.serialization formats as a two-element structure: url
 * at index 0 is a string and type at index 1 is an AdTagType enum. The enum goes through an
 * EnumSerializer built from AdTagType.values() and the enum's fully qualified name. A new
 * EnumSerializer is created on each decode of that element and on each write. Both elements are
 * required when decoding, and serialize casts its argument and forwards to write.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.AdTag;
import com.bitmovin.player.api.advertising.AdTagType;

import kotlinx.serialization.internal.EnumSerializer;
import unnamed.LibraryBridge;
import unnamed.SerializerHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AdTagSerializer implements KSerializer {
    public static final AdTagSerializer INSTANCE = new AdTagSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdTagSerializer() {
    }

    static {
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.advertising.AdTag", null, 2, "url", false);
        classDescriptor.addElement("type", false);
        descriptor = classDescriptor;
    }

    @Override
    public AdTag deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // one bit per element that was read
        int readMask = 0;
        String url = null;
        AdTagType adTagType = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    url = beginStructure.decodeStringElement(descriptor2, 0);
                    readMask |= 1;
                } else if (decodeElementIndex == 1) {
                    // This serializer is built on each call from AdTagType.values(). write builds
                    // an identical one, so both directions use the same serial name and the same
                    // list of constants.
                    EnumSerializer<AdTagType> enumSerializer = new EnumSerializer<>("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values());
                    adTagType = beginStructure.decodeSerializableElement(descriptor2, 1, enumSerializer, adTagType);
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
        // Both bits must be set. If the input has url but no type, readMask is 1, 1 & 3 is 1, and
        // throwMissingFieldException reports type as missing.
        if (3 == (readMask & 3)) {
            return new AdTag(url, adTagType);
        }
        PluginExceptionsKt.throwMissingFieldException(readMask, 3, descriptor2);
        throw null;
    }


    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (AdTag) obj);
    }

    public void write(Encoder encoder, AdTag value) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeStringElement(descriptor2, 0, value.getUrl());
        // type is written through the non-nullable element call, which matches the non-nullable
        // decode path used for index 1.
        beginStructure.encodeSerializableElement(descriptor2, 1, new EnumSerializer<>("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()), value.getType());
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
