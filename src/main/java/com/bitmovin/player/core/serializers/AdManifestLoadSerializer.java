/*
 * Converts PlayerEvent.AdManifestLoad to and from a two-element structure: adConfig at index 0 is
 * required, and adBreak at index 1 is optional and nullable. deserialize reads indices until -1
 * and tracks fields in the bit mask i, with 1 for adConfig and 2 for adBreak. It demands only bit
 * 1, then passes both values to the event constructor. write always emits adConfig, and emits
 * adBreak only when it is non-null or the encoder asks for defaults. Both directions build
 * matching SealedSerializer wrappers around an ObjectSerializer for each element type, so a format
 * change must be made in both places.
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

import unnamed.ObjectSerializer;
import unnamed.SerializerUtils;
import unnamed.SealedSerializer;
import unnamed.InvalidIndexHandler;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.LibraryBridge;

public final class AdManifestLoadSerializer implements KSerializer {
    public static final AdManifestLoadSerializer INSTANCE = new AdManifestLoadSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdManifestLoadSerializer() {
    }

    @Override
    public PlayerEvent.AdManifestLoad deserialize(final Decoder decoder) {
        AdBreak adBreak = null;
        AdConfig adConfig = null;
        boolean flag = true;
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        // Bit mask of elements read. For example, reading only adConfig leaves i = 1, and reading
        // both gives 3.
        int i = 0;
        while(flag) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if(index == -1) {
                flag = false;
            }
            else if(index != 0) {
                if(index != 1) {
                    InvalidIndexHandler.reportInvalidIndex(index);
                    return null;
                }
                // The nullable wrapper lets an explicit null ad break be decoded. The earlier
                // value is handed in as the previous value if index 1 repeats.
                adBreak = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), SerializerUtils.toNullable(new ObjectSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])), new KSerializer[0]), adBreak);
                i |= 2;
            }
            else {
                // adConfig uses the non-nullable call, so element 0 must hold a real AdConfig.
                adConfig = compositeDecoder.decodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(AdConfig.class), new ObjectSerializer<>(Reflection.getOrCreateKotlinClass(AdConfig.class), new Annotation[0]), new KSerializer[0]), adConfig);
                i |= 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // Only bit 1 is tested, so input without adConfig fails even when adBreak is present. For
        // example, i = 2 gives 2 & 1 = 0 and throws, with 1 passed as the required mask.
        if(1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, serialDesc);
            throw null;
        }
        // The ad break is optional and defaults to null
        if((i & 2) == 0) {
            adBreak = null;
        }
        return new PlayerEvent.AdManifestLoad(adConfig, adBreak);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return AdManifestLoadSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.AdManifestLoad)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.AdManifestLoad value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.encodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(AdConfig.class), new ObjectSerializer<>(Reflection.getOrCreateKotlinClass(AdConfig.class), new Annotation[0]), new KSerializer[0]), value.getAdConfig());
        // A null adBreak is left out unless the encoder is set to write defaults. When it is
        // absent, the decoder treats it as null.
        if(compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || value.getAdBreak() != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 1, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), SerializerUtils.toNullable(new ObjectSerializer<>(Reflection.getOrCreateKotlinClass(AdBreak.class), new Annotation[0])), new KSerializer[0]), value.getAdBreak());
        }
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // Declares 2 elements up front and registers adConfig as required element 0.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad", null, 2, "adConfig", false);
        // The true flag marks adBreak as optional. This matches its omission in write and the
        // missing-bit handling in deserialize.
        classDescriptor.addElement("adBreak", true);
        descriptor = classDescriptor;
    }
}
