/*
 * Converts AdSurvey objects to and from kotlinx.serialization formats as a two-element structure,
 * with uri at index 0 and type at index 1, both nullable strings. The static block builds the
 * descriptor once, and deserialize, write and getDescriptor all share it, so the element indices
 * used when decoding and encoding must follow the order the descriptor lists. serialize only casts
 * its argument and forwards to write. Decoding reads until the decoder reports the end of the
 * structure, and it requires both elements to be present even when their values are null.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.vast.AdSurvey;

import unnamed.LibraryBridge;
import unnamed.SerializerHelper;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AdSurveySerializer implements KSerializer {
    /**
     * The constructor is private, so this shared instance is the only one callers can use.
     */
    public static final AdSurveySerializer INSTANCE = new AdSurveySerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdSurveySerializer() {
    }

    static {
        // Element 0 is named uri through the helper call, and the addElement call below appends
        // type, so the names end up in index order 0 and 1.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.advertising.vast.AdSurvey", null, 2, "uri", false);
        classDescriptor.addElement("type", false);
        descriptor = classDescriptor;
    }


    @Override
    public AdSurvey deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // one bit per element that was read
        int readMask = 0;
        String uri = null;
        String type = null;
        while (reading) {
            // -1 is CompositeDecoder.DECODE_DONE. Any other value is the index of the next element
            // the format found, in whatever order the input holds them.
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    uri = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, uri);
                    readMask |= 1;
                } else if (decodeElementIndex == 1) {
                    type = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, type);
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
        // Both bits must be set. If the input holds only uri, readMask is 1, 1 & 3 is 1, and
        // throwMissingFieldException reports type as missing. An element that is present with a
        // null value still sets its bit.
        if (3 == (readMask & 3)) {
            return new AdSurvey(uri, type);
        }
        PluginExceptionsKt.throwMissingFieldException(readMask, 3, descriptor2);
        throw null;
    }


    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (AdSurvey) obj);
    }

    public void write(Encoder encoder, AdSurvey value) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Both elements are written even when they are null, which matches the decoder's rule that
        // both must be present.
        beginStructure.encodeNullableSerializableElement(descriptor2, 0, stringSerializer, value.getUri());
        beginStructure.encodeNullableSerializableElement(descriptor2, 1, stringSerializer, value.getType());
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
