/*
 * Converts SourceEvent.VideoDownloadQualityChanged to and from a structure with two required,
 * nullable VideoQuality elements. The serialized names differ from the getter names: index 0,
 * sourceQuality, holds getOldVideoQuality, and index 1, targetQuality, holds getNewVideoQuality.
 * deserialize passes them to the constructor in that order. A bit mask of seen elements makes
 * deserialize reject input that lacks either name, while null values themselves are allowed.
 * VideoQuality is looked up in the format's serializers module, with no fallback.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class VideoDownloadQualityChangedSerializer implements KSerializer {
    public static final VideoDownloadQualityChangedSerializer INSTANCE = new VideoDownloadQualityChangedSerializer();
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    static {
        // sourceQuality becomes index 0 and targetQuality index 1; neither is flagged optional.
        PluginGeneratedSerialDescriptor createConfigured$default = LibraryBridge.createConfigured$default("com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged", null, 2, "sourceQuality", false);
        createConfigured$default.addElement("targetQuality", false);
        DESCRIPTOR = createConfigured$default;
    }

    private VideoDownloadQualityChangedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public SourceEvent.VideoDownloadQualityChanged deserialize(Decoder decoder) {
        // A null decoder throws NullPointerException before the structure is opened.
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        boolean z = true;
        // Bit 1 marks sourceQuality, bit 2 marks targetQuality.
        int i = 0;
        VideoQuality videoQuality = null;
        VideoQuality videoQuality2 = null;
        // Elements may arrive in any order; the loop ends when the decoder returns -1, and an
        // index other than 0 or 1 goes to SerializationErrors.throwUnknownIndex.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // Nullable decode: an element that is present with a null value still sets its
                // bit.
                videoQuality = beginStructure.decodeNullableSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoQuality);
                i |= 1;
            } else if (decodeElementIndex != 1) {
                SerializationErrors.throwUnknownIndex(decodeElementIndex);
                return null;
            } else {
                videoQuality2 = beginStructure.decodeNullableSerializableElement(elementDescriptor, 1, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoQuality2);
                i |= 2;
            }
        }
        beginStructure.endStructure(elementDescriptor);
        // Both bits must be set. Example: if only targetQuality is present, i = 2; 2 & 3 = 2,
        // which is not 3, so a MissingFieldException is thrown.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, elementDescriptor);
            throw null;
        }
        // The first argument is the decoded sourceQuality, which write takes from
        // getOldVideoQuality.
        return new SourceEvent.VideoDownloadQualityChanged(videoQuality, videoQuality2);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (SourceEvent.VideoDownloadQualityChanged) obj);
    }

    public void write(Encoder encoder, SourceEvent.VideoDownloadQualityChanged videoDownloadQualityChanged) {
        encoder.getClass();
        // A null encoder or event throws NullPointerException before writing.
        videoDownloadQualityChanged.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeEncoder beginStructure = encoder.beginStructure(elementDescriptor);
        // Both elements are always written, null or not, because the decoder requires each one.
        beginStructure.encodeNullableSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoDownloadQualityChanged.getOldVideoQuality());
        beginStructure.encodeNullableSerializableElement(elementDescriptor, 1, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoDownloadQualityChanged.getNewVideoQuality());
        beginStructure.endStructure(elementDescriptor);
    }
}
