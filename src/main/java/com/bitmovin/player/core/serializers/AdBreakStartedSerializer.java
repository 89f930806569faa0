/*
 * Converts the ad-break-started player event to and from a one-element structure whose only
 * element, "adBreak", holds a nullable AdBreak. Encoding and decoding both use the static
 * descriptor and an AdBreak serializer assembled on each call from AdBreak's Kotlin class, so what
 * encode writes at index 0 is what deserialize reads there. An event whose ad break is null can be
 * written with no element at all, and decoding then yields null again.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.AdBreak;
import com.bitmovin.player.api.event.PlayerEvent;

import java.lang.annotation.Annotation;

import unnamed.ContextualClassSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationErrors;
import unnamed.SerializerUtils;
import unnamed.TypedSerializer;

/**
 * Purpose: Custom serializer for [AdBreakStarted] type
 *
 */
public final class AdBreakStartedSerializer implements KSerializer {
    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final AdBreakStartedSerializer INSTANCE = new AdBreakStartedSerializer();

    /**
     * Uses the event's serial name with room for exactly one element, "adBreak", which both
     * methods address as index 0.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted", null, 1, "adBreak", true);

    private AdBreakStartedSerializer() {
    }

    @Override
    public PlayerEvent.AdBreakStarted deserialize(Decoder decoder) {
        AdBreak adBreak = null;
        boolean seenAdBreak = false;
        // Dereferences the decoder so a null argument fails with NullPointerException before any
        // reading starts.
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        boolean loop = true;
        while (loop) {
            // The loop ends when decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE);
            // index 0 is the only element the descriptor defines.
            int index = dec.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    adBreak = dec.decodeNullableSerializableElement(descriptor, 0, new TypedSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), SerializerUtils.wrapSerializer(new ContextualClassSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])), new KSerializer[0]), adBreak);
                    seenAdBreak = true;
                    continue;
                } else {
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
                }
            }
            loop = false;
        }
        dec.endStructure(descriptor);
        // An absent element leaves adBreak null, so input such as {} decodes to an event with no
        // ad break.
        if (!seenAdBreak) {
            adBreak = null;
        }
        return new PlayerEvent.AdBreakStarted(adBreak);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.AdBreakStarted) value);
    }

    public void encode(Encoder encoder, PlayerEvent.AdBreakStarted value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        // With default encoder settings shouldEncodeElementDefault is false, so a null ad break is
        // skipped entirely, while a non-null one is always written.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.getAdBreak() != null) {
            enc.encodeNullableSerializableElement(descriptor, 0, new TypedSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), SerializerUtils.wrapSerializer(new ContextualClassSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])), new KSerializer[0]), value.getAdBreak());
        }
        enc.endStructure(descriptor);
    }
}
