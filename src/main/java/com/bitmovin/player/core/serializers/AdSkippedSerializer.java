/*
 * Converts PlayerEvent.AdSkipped to and from a structure with one optional, nullable element: the
 * skipped Ad. The Ad goes through a ContextualSerializer, so a serializer registered for Ad in the
 * format's serializers module is used when one exists; otherwise the fallback is used. The static
 * block builds INSTANCE and the descriptor once, and deserialize and write share them. An absent
 * ad gives an event with a null ad, and write leaves a null ad out unless the encoder asks for
 * defaults.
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

import kotlinx.serialization.ContextualSerializer;
import unnamed.DescriptorFactory;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializerUtils;
import unnamed.TypeReference;
import unnamed.UnknownIndexHandler;

public final class AdSkippedSerializer implements KSerializer {
    public static final AdSkippedSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdSkippedSerializer() {
    }

    static {
        AdSkippedSerializer adSkippedSerializer = new AdSkippedSerializer();
        INSTANCE = adSkippedSerializer;
        // Declares one element, ad, at index 0; the true flag marks it optional, matching the null
        // default used on both sides.
        PluginGeneratedSerialDescriptor descriptorBuilder = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.AdSkipped", null, 1, "ad", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public PlayerEvent.AdSkipped deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z = true;
        // ad2 collects the decoded value and is handed back to the decoder as the previous value;
        // ad stays null unless z2 shows index 0 was read.
        boolean z2 = false;
        Ad ad = null;
        Ad ad2 = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                UnknownIndexHandler.handle(decodeElementIndex);
                return null;
            } else {
                // The fallback serializer is built from SerializerUtils.nullable and a
                // TypeReference for Ad. This same construction must be used in write so the output
                // reads back.
                ad2 = beginStructure.decodeNullableSerializableElement(descriptor2, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(Ad.class), SerializerUtils.nullable(new TypeReference<>(Reflection.getOrCreateKotlinClass(Ad.class), new Annotation[0])), new KSerializer[0]), ad2);
                z2 = true;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Copying only when z2 is set keeps the null default for a missing element; an explicit
        // null in the input gives the same result.
        if (z2) {
            ad = ad2;
        }
        return new PlayerEvent.AdSkipped(ad);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.AdSkipped) obj);
    }

    public void write(Encoder encoder, PlayerEvent.AdSkipped adSkipped) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // A null ad is the default and is written only if shouldEncodeElementDefault says so; any
        // non-null ad always reaches the encode call.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || adSkipped.getAd() != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(Ad.class), SerializerUtils.nullable(new TypeReference<>(Reflection.getOrCreateKotlinClass(Ad.class), new Annotation[0])), new KSerializer[0]), adSkipped.getAd());
        }
        beginStructure.endStructure(descriptor2);
    }
}
