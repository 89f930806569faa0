/*
 * Converts PlayerEvent.AdStarted to and from an eight-element structure. Its elements follow the
 * constructor arguments in order: clientType, clickThroughUrl, indexInQueue, duration, timeOffset,
 * position, skipOffset and ad. deserialize takes element indices from the decoder, stores each
 * value in a local and sets one bit of i2 per index. It builds the event only when bits for
 * indices 0 to 6 are all set. write emits those seven fields every time and adds ad only when it
 * is non-null or defaults are requested. clientType and ad go through ContextualSerializer, while
 * the two nullable strings use StringSerializer directly.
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
import com.bitmovin.player.api.advertising.AdSourceType;
import com.bitmovin.player.api.event.PlayerEvent;

import java.lang.annotation.Annotation;

import kotlinx.serialization.ContextualSerializer;
import unnamed.DescriptorFactory;
import unnamed.Diagnostic;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializerUtils;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.TypeReference;
import unnamed.UnknownIndexHandler;

public final class AdStartedSerializer implements KSerializer {
    public static final AdStartedSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdStartedSerializer() {
    }

    static {
        AdStartedSerializer adStartedSerializer = new AdStartedSerializer();
        INSTANCE = adStartedSerializer;
        // This order fixes the index numbers used in both the switch and write, from 0 clientType
        // through 7 ad; only ad is flagged optional.
        PluginGeneratedSerialDescriptor descriptorBuilder = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.AdStarted", null, 8, "clientType", false);
        descriptorBuilder.addElement("clickThroughUrl", false);
        descriptorBuilder.addElement("indexInQueue", false);
        descriptorBuilder.addElement("duration", false);
        descriptorBuilder.addElement("timeOffset", false);
        descriptorBuilder.addElement("position", false);
        descriptorBuilder.addElement("skipOffset", false);
        descriptorBuilder.addElement("ad", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public PlayerEvent.AdStarted deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        AdSourceType adSourceType = null;
        Ad ad = null;
        String str = null;
        String str2 = null;
        int i = 0;
        double d = 0.0d;
        // i2 bits are 1 clientType, 2 clickThroughUrl, 4 indexInQueue, 8 duration, 16 timeOffset,
        // 32 position, 64 skipOffset and 128 ad.
        int i2 = 0;
        double d2 = 0.0d;
        double d3 = 0.0d;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // Each element is matched by the index the decoder returns, so the order in which
            // elements arrive in the input does not matter.
            switch (decodeElementIndex) {
                case -1:
                    z = false;
                    break;
                case 0:
                    // A nullable element sets its bit even when it decodes as null, so presence
                    // and nullness are tracked apart. An explicit null clientType still passes the
                    // required check.
                    adSourceType = beginStructure.decodeNullableSerializableElement(descriptor2, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AdSourceType.class), SerializerUtils.nullable(AdSourceType.Companion.serializer()), new KSerializer[0]), adSourceType);
                    i2 |= 1;
                    break;
                case 1:
                    str = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str);
                    i2 |= 2;
                    break;
                case 2:
                    i = beginStructure.decodeIntElement(descriptor2, 2);
                    i2 |= 4;
                    break;
                case 3:
                    d = beginStructure.decodeDoubleElement(descriptor2, 3);
                    i2 |= 8;
                    break;
                case 4:
                    d2 = beginStructure.decodeDoubleElement(descriptor2, 4);
                    i2 |= 16;
                    break;
                case 5:
                    str2 = beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, str2);
                    i2 |= 32;
                    break;
                case 6:
                    d3 = beginStructure.decodeDoubleElement(descriptor2, 6);
                    i2 |= 64;
                    break;
                case 7:
                    ad = beginStructure.decodeNullableSerializableElement(descriptor2, 7, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(Ad.class), SerializerUtils.nullable(new TypeReference<>(Reflection.getOrCreateKotlinClass(Ad.class), new Annotation[0])), new KSerializer[0]), ad);
                    i2 |= 128;
                    break;
                // Any index above 7 goes to UnknownIndexHandler and the method returns null.
                default:
                    UnknownIndexHandler.handle(decodeElementIndex);
                    return null;
            }
        }
        beginStructure.endStructure(descriptor2);
        // all elements except "ad" are required
        if (127 == (i2 & 127)) {
            // ad is passed only when bit 128 is set and null otherwise; this is the same default
            // that write leaves out.
            return new PlayerEvent.AdStarted(adSourceType, str, i, d, d2, str2, d3, (i2 & 128) == 0 ? null : ad);
        }
        // Reached when any required bit is clear; passes the seen mask and the required mask 127
        // with the descriptor.
        Diagnostic.reportMissingFields(i2, 127, descriptor2);
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.AdStarted) obj);
    }

    public void write(Encoder encoder, PlayerEvent.AdStarted adStarted) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // clientType is written even when null, because index 0 has no default. Its contextual
        // serializer must match the one in deserialize so the output reads back.
        beginStructure.encodeNullableSerializableElement(descriptor2, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AdSourceType.class), SerializerUtils.nullable(AdSourceType.Companion.serializer()), new KSerializer[0]), adStarted.getClientType());
        // One StringSerializer reference serves both nullable string elements, 1 and 5.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        beginStructure.encodeNullableSerializableElement(descriptor2, 1, stringSerializer, adStarted.getClickThroughUrl());
        // encodeIntElement takes the descriptor before the index, like the surrounding calls.
        beginStructure.encodeIntElement(descriptor2, 2, adStarted.getIndexInQueue());
        beginStructure.encodeDoubleElement(descriptor2, 3, adStarted.getDuration());
        beginStructure.encodeDoubleElement(descriptor2, 4, adStarted.getTimeOffset());
        beginStructure.encodeNullableSerializableElement(descriptor2, 5, stringSerializer, adStarted.getPosition());
        beginStructure.encodeDoubleElement(descriptor2, 6, adStarted.getSkipOffset());
        // A null ad is left out unless the encoder asks for defaults, matching the null fallback
        // in deserialize.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 7) || adStarted.getAd() != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 7, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(Ad.class), SerializerUtils.nullable(new TypeReference<>(Reflection.getOrCreateKotlinClass(Ad.class), new Annotation[0])), new KSerializer[0]), adStarted.getAd());
        }
        beginStructure.endStructure(descriptor2);
    }
}
