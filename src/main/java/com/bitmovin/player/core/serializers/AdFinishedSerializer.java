/*
 * Converts PlayerEvent.AdFinished to and from a structure with one optional element, ad, at index
 * 0. When the ad is null and the format does not ask for defaults, write leaves the element out.
 * deserialize turns an absent element back into null, so such events survive a write and read
 * unchanged. The Ad type is resolved contextually, with a fallback serializer.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.event.PlayerEvent;

import java.lang.annotation.Annotation;

import unnamed.AnnotatedClassRef;
import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationErrors;
import unnamed.SerializerUtils;

public final class AdFinishedSerializer implements KSerializer {
    public static final AdFinishedSerializer INSTANCE = new AdFinishedSerializer();
    /**
     * One element named ad, flagged optional by the trailing true argument.
     */
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR = LibraryBridge.createConfigured$default("com.bitmovin.player.api.event.PlayerEvent.AdFinished", null, 1, "ad", true);

    private AdFinishedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.AdFinished deserialize(Decoder decoder) {
        // A null decoder throws NullPointerException here, before decoding starts.
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        boolean z = true;
        int i = 0;
        Ad ad = null;
        // Loops until the decoder returns -1; index 0 is the only valid element, and any other
        // index goes to SerializationErrors.throwUnknownIndex.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                SerializationErrors.throwUnknownIndex(decodeElementIndex);
                return null;
            } else {
                // Looked up in the format's module, with a fallback from
                // SerializerUtils.wrapSerializer used when nothing is registered for Ad. A null
                // value is accepted.
                ad = beginStructure.decodeNullableSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(Ad.class), SerializerUtils.wrapSerializer(new AnnotatedClassRef(Reflection.getOrCreateKotlinClass(Ad.class), new Annotation[0])), new KSerializer[0]), ad);
                i |= 1;
            }
        }
        beginStructure.endStructure(elementDescriptor);
        // No bit set means ad never appeared in the input, so it keeps its default of null. There
        // is no missing-field check because the element is optional.
        if (i == 0) {
            ad = null;
        }
        return new PlayerEvent.AdFinished(ad);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.AdFinished) obj);
    }

    public void write(Encoder encoder, PlayerEvent.AdFinished adFinished) {
        encoder.getClass();
        // A null encoder or event throws NullPointerException before the structure is opened.
        adFinished.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeEncoder beginStructure = encoder.beginStructure(elementDescriptor);
        // Writes ad only when it is non-null or the format encodes defaults; otherwise the
        // structure is written empty.
        if (beginStructure.shouldEncodeElementDefault(elementDescriptor, 0) || adFinished.getAd() != null) {
            beginStructure.encodeNullableSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(Ad.class), SerializerUtils.wrapSerializer(new AnnotatedClassRef(Reflection.getOrCreateKotlinClass(Ad.class), new Annotation[0])), new KSerializer[0]), adFinished.getAd());
        }
        beginStructure.endStructure(elementDescriptor);
    }
}
