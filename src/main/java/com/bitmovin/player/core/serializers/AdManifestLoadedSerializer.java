/*
 * Converts PlayerEvent.AdManifestLoaded to and from a three-element structure: adConfig at index
 * 0, adBreak at index 1 and downloadTime at index 2. One static descriptor, built once in the
 * static block, drives both directions. serialize casts its argument and hands it to
 * encodeAdManifestLoaded. deserialize reads elements in whatever order the decoder yields them and
 * records each one it sees as a bit in a mask. adBreak is the only element marked optional, so the
 * encoder may leave it out and the decoder accepts its absence.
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
import com.bitmovin.player.api.advertising.AdConfig;
import com.bitmovin.player.api.event.PlayerEvent;

import java.lang.annotation.Annotation;

import unnamed.DescriptorFactory;
import kotlin.jvm.internal.Reflection;
import unnamed.SerialErrors;
import unnamed.SerializerRef;
import unnamed.SerializerUtils;
import unnamed.TypeInfo;
import unnamed.UtilsKt;

/**
 * Serializes and deserializes [PlayerEvent.AdManifestLoaded]
 */
public final class AdManifestLoadedSerializer implements KSerializer {
    /**
     * Shared sole instance; the private constructor keeps every caller on this object and its
     * descriptor.
     */
    public static final AdManifestLoadedSerializer INSTANCE = new AdManifestLoadedSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The order in which names are added fixes the element indexes 0, 1 and 2 that both encode
        // and decode use. The 3 passed here equals the number of names registered here and below.
        // Only adBreak gets the true flag.
        PluginGeneratedSerialDescriptor pluginDescriptor = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded", null, 3, "adConfig", false);
        pluginDescriptor.addElement("adBreak", true);
        pluginDescriptor.addElement("downloadTime", false);
        descriptor = pluginDescriptor;
    }

    private AdManifestLoadedSerializer() {
    }

    @Override
    public PlayerEvent.AdManifestLoaded deserialize(Decoder decoder) {
        // Loops on decodeElementIndex until it returns -1, the end of the structure. Each known
        // index stores its value in a local and sets its bit in seenMask: bit 0 for adConfig, bit
        // 1 for adBreak and bit 2 for downloadTime. Any other index goes to
        // SerialErrors.throwUnknownIndex, and null is returned if that call comes back.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        AdConfig adConfig = null;
        AdBreak adBreak = null;
        long downloadTime = 0L;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = dec.decodeElementIndex(getDescriptor());
            switch (index) {
                case -1 -> decoding = false;
                case 0 -> {
                    // The current adConfig is passed as the previous value, so a repeated key is
                    // handed the earlier result.
                    adConfig = dec.decodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(AdConfig.class), new TypeInfo(Reflection.getOrCreateKotlinClass(AdConfig.class), new Annotation[0]), new KSerializer[0]), adConfig);
                    seenMask |= 0b1;
                }
                case 1 -> {
                    // The nullable variant lets an explicit null be read for adBreak.
                    adBreak = dec.decodeNullableSerializableElement(getDescriptor(), 1, new SerializerRef(Reflection.getOrCreateKotlinClass(AdBreak.class), SerializerUtils.nullable(new TypeInfo(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])), new KSerializer[0]), adBreak);
                    seenMask |= 0b10;
                }
                case 2 -> {
                    downloadTime = dec.decodeLongElement(getDescriptor(), 2);
                    seenMask |= 0b100;
                }
                default -> {
                    SerialErrors.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        dec.endStructure(getDescriptor());
        // adBreak is optional, only adConfig and downloadTime are required
        if ((seenMask & 0b101) != 0b101) {
            // Example: input holding only adConfig gives seenMask 0b001. 0b001 & 0b101 is 0b001,
            // not 0b101, so the mask and the required bits go to throwMissingFields.
            UtilsKt.throwMissingFields(seenMask, 0b101, getDescriptor());
        }
        // An adBreak that never appeared is set to null, its value when absent.
        if ((seenMask & 0b10) == 0) {
            adBreak = null;
        }
        return new PlayerEvent.AdManifestLoaded(adConfig, adBreak, downloadTime);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeAdManifestLoaded(encoder, (PlayerEvent.AdManifestLoaded) value);
    }

    /**
     * Writes the elements in index order under the shared descriptor.
     */
    public void encodeAdManifestLoaded(Encoder encoder, PlayerEvent.AdManifestLoaded value) {
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        composite.encodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(AdConfig.class), new TypeInfo(Reflection.getOrCreateKotlinClass(AdConfig.class), new Annotation[0]), new KSerializer[0]), value.getAdConfig());
        // adBreak is skipped only when it is null and the format reports that defaults need not be
        // written. A non-null adBreak is always written.
        if (composite.shouldEncodeElementDefault(getDescriptor(), 1) || value.getAdBreak() != null) {
            composite.encodeNullableSerializableElement(getDescriptor(), 1, new SerializerRef(Reflection.getOrCreateKotlinClass(AdBreak.class), SerializerUtils.nullable(new TypeInfo(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])), new KSerializer[0]), value.getAdBreak());
        }
        // downloadTime is required, so it is written on every call as a long.
        composite.encodeLongElement(getDescriptor(), 2, value.getDownloadTime());
        composite.endStructure(getDescriptor());
    }
}
