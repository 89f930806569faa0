/*
 * Converts PlayerEvent.AdError to and from a kotlinx.serialization structure with four indexed
 * elements: adItem, code, message and the optional adConfig. Both directions use the one
 * DESCRIPTOR built in the static block, so the index in each deserialize branch must match the
 * index that write uses for the same value. deserialize reads elements in whatever order the
 * decoder yields them and records each one as a bit in a mask. It then rejects input that lacks
 * any of the first three. write always emits the first three, and emits adConfig only when it is
 * non-null or the format asks for defaults.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.AdConfig;
import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.event.PlayerEvent;

import java.lang.annotation.Annotation;

import unnamed.AnnotatedClassRef;
import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationErrors;
import unnamed.SerializerUtils;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AdErrorSerializer implements KSerializer {
    /**
     * Single shared instance; the constructor is private, so callers use this object instead of
     * creating serializers.
     */
    public static final AdErrorSerializer INSTANCE = new AdErrorSerializer();
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    static {
        // Element order fixes the indices: adItem goes to the helper as index 0, then code,
        // message and adConfig are appended as 1, 2 and 3. Only adConfig is flagged optional,
        // which is why deserialize accepts input without it.
        PluginGeneratedSerialDescriptor createConfigured$default = LibraryBridge.createConfigured$default("com.bitmovin.player.api.event.PlayerEvent.AdError", null, 4, "adItem", false);
        createConfigured$default.addElement("code", false);
        createConfigured$default.addElement("message", false);
        createConfigured$default.addElement("adConfig", true);
        DESCRIPTOR = createConfigured$default;
    }

    private AdErrorSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.AdError deserialize(Decoder decoder) {
        // Calling getClass on a null decoder throws NullPointerException before any structure is
        // opened.
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        boolean z = true;
        // Mask of elements seen so far: bit 1 adItem, 2 code, 4 message, 8 adConfig.
        int i = 0;
        int i2 = 0;
        AdItem adItem = null;
        String str = null;
        AdConfig adConfig = null;
        while (true) {
            if (!z) {
                break;
            }
            // A result of -1 means the decoder has no more elements; any other value is an index
            // into DESCRIPTOR.
            int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The element is required but nullable: it must be present, but its value may be
                // null. The serializer is looked up at runtime in the format's serializers module,
                // with no fallback given.
                adItem = beginStructure.decodeNullableSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AdItem.class), null, new KSerializer[0]), adItem);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                i2 = beginStructure.decodeIntElement(elementDescriptor, 1);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                str = beginStructure.decodeNullableSerializableElement(elementDescriptor, 2, StringSerializer.INSTANCE, str);
                i |= 4;
            } else if (decodeElementIndex == 3) {
                // Contextual lookup with a fallback built by SerializerUtils.wrapSerializer;
                // ContextualSerializer uses the fallback when the module has nothing registered
                // for AdConfig.
                adConfig = beginStructure.decodeNullableSerializableElement(elementDescriptor, 3, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AdConfig.class), SerializerUtils.wrapSerializer(new AnnotatedClassRef(Reflection.getOrCreateKotlinClass(AdConfig.class), new Annotation[0])), new KSerializer[0]), adConfig);
                i |= 8;
            } else {
                // Any index above 3 goes to SerializationErrors.throwUnknownIndex, and no event is
                // built.
                SerializationErrors.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(elementDescriptor);
        // Checks the three required bits. Example: input with adItem and code but no message gives
        // i = 3; 3 & 7 = 3, which is not 7, so a MissingFieldException is thrown. Bit 8 for
        // adConfig takes no part in this check.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, elementDescriptor);
            throw null;
        }
        // An absent adConfig falls back to null, its default.
        if ((i & 8) == 0) {
            adConfig = null;
        }
        // Constructor arguments follow element order: adItem, code, message, adConfig.
        return new PlayerEvent.AdError(adItem, i2, str, adConfig);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.AdError) obj);
    }

    public void write(Encoder encoder, PlayerEvent.AdError adError) {
        // Null checks: a null encoder or event throws NullPointerException before anything is
        // written.
        encoder.getClass();
        adError.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeEncoder beginStructure = encoder.beginStructure(elementDescriptor);
        // Element 0 is written even when getAdItem returns null, because the decoder requires it
        // to be present.
        beginStructure.encodeNullableSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AdItem.class), null, new KSerializer[0]), adError.getAdItem());
        // Argument order here is descriptor, index, value, like the element calls around it.
        beginStructure.encodeIntElement(elementDescriptor, 1, adError.getCode());
        beginStructure.encodeNullableSerializableElement(elementDescriptor, 2, StringSerializer.INSTANCE, adError.getMessage());
        // A null adConfig is skipped unless the format asks for defaults. On reading back, bit 8
        // stays unset and the value is restored as null, so the event comes back unchanged.
        if (beginStructure.shouldEncodeElementDefault(elementDescriptor, 3) || adError.getAdConfig() != null) {
            beginStructure.encodeNullableSerializableElement(elementDescriptor, 3, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AdConfig.class), SerializerUtils.wrapSerializer(new AnnotatedClassRef(Reflection.getOrCreateKotlinClass(AdConfig.class), new Annotation[0])), new KSerializer[0]), adError.getAdConfig());
        }
        beginStructure.endStructure(elementDescriptor);
    }
}
