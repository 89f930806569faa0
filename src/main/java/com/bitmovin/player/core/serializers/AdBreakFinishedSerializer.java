package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.advertising.AdBreak;
import com.bitmovin.player.api.event.PlayerEvent;

import java.lang.annotation.Annotation;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.GenericSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.JsonDeserializer;
import unnamed.LibraryBridge;
import unnamed.PolymorphicSerializer;
import unnamed.Reflection;
import unnamed.SerializationErrors;
import unnamed.SerializerUtils;

/**
 * Handles PlayerEvent.AdBreakFinished, which has a single optional, nullable adBreak element.
 */
public final class AdBreakFinishedSerializer implements JsonDeserializer {
    public static final AdBreakFinishedSerializer INSTANCE = new AdBreakFinishedSerializer();
    private static final GeneratedDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.AdBreakFinished", null, 1, "adBreak", true);

    private AdBreakFinishedSerializer() {
    }

    @Override
    public PlayerEvent.AdBreakFinished deserialize(Decoder decoder) {
        ElementDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        AdBreak adBreak = null;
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
                    // The AdBreak serializer is polymorphic and wrapped as nullable, so an
                    // explicit null in the input also decodes. The previous value is passed in
                    // case the element repeats.
                    decoded = input.decodeSerializableElement(descriptor, 0,
                            new GenericSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class),
                                    SerializerUtils.nullable(new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])),
                                    new JsonDeserializer[0]), decoded);
                    seen = 1;
                    break;
                default:
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        input.endStructure(descriptor);
        // If the element is absent, adBreak stays null. The encoder also omits exactly that value.
        if (seen != 0) {
            adBreak = decoded;
        }
        return new PlayerEvent.AdBreakFinished(adBreak);
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeAdBreakFinished(encoder, (PlayerEvent.AdBreakFinished) value);
    }

    public void encodeAdBreakFinished(Encoder encoder, PlayerEvent.AdBreakFinished value) {
        ElementDescriptor descriptor = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // A null adBreak is skipped unless the encoder asks for defaults. Either way, deserialize
        // can read the output back to the same value.
        if (output.shouldEncodeElementDefault(descriptor) || value.getAdBreak() != null) {
            output.encodeSerializableElement(descriptor, 0,
                    new GenericSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class),
                            SerializerUtils.nullable(new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])),
                            new JsonDeserializer[0]), value.getAdBreak());
        }
        output.endStructure(descriptor);
    }
}
