/*
 * Converts the AdBreakFinished event to and from a structure with a single adBreak element. The
 * AdBreak value goes through a nullable polymorphic serializer wrapped in GenericSerializer, built
 * anew in both directions, so concrete ad break subtypes can be written and read. Decoding loops
 * over element indices until DECODE_DONE and falls back to null when the element never appears.
 * Encoding skips a null adBreak unless the format asks for defaults.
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

import unnamed.GenericSerializer;
import unnamed.LibraryBridge;
import kotlinx.serialization.PolymorphicSerializer;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationErrors;
import unnamed.SerializerUtils;

public final class AdBreakFinishedSerializer implements KSerializer {
    public static final AdBreakFinishedSerializer INSTANCE = new AdBreakFinishedSerializer();
    /**
     * The descriptor is configured from the event class name, an element count of 1 and the
     * element name adBreak, and the element index 0 used below refers to that element.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.AdBreakFinished", null, 1, "adBreak", true);

    private AdBreakFinishedSerializer() {
    }

    @Override
    public PlayerEvent.AdBreakFinished deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        AdBreak adBreak = null;
        // seen becomes 1 once index 0 is read. Only then is decoded copied into adBreak; otherwise
        // the event gets null.
        int seen = 0;
        boolean reading = true;
        AdBreak decoded = null;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // decoded is passed back as the previous value, so if the format reports index
                    // 0 more than once, the later read receives the earlier result.
                    decoded = input.decodeSerializableElement(descriptor, 0,
                            new GenericSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class),
                                    SerializerUtils.nullable(new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])),
                                    new KSerializer[0]), decoded);
                    seen = 1;
                    break;
                default:
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        input.endStructure(descriptor);
        if (seen != 0) {
            adBreak = decoded;
        }
        return new PlayerEvent.AdBreakFinished(adBreak);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeAdBreakFinished(encoder, (PlayerEvent.AdBreakFinished) value);
    }

    public void encodeAdBreakFinished(Encoder encoder, PlayerEvent.AdBreakFinished value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // A null adBreak matches the default and is omitted unless shouldEncodeElementDefault asks
        // for defaults to be written. For example, an event with no ad break produces an empty
        // structure.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.getAdBreak() != null) {
            output.encodeSerializableElement(descriptor, 0,
                    new GenericSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class),
                            SerializerUtils.nullable(new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])),
                            new KSerializer[0]), value.getAdBreak());
        }
        output.endStructure(descriptor);
    }
}
