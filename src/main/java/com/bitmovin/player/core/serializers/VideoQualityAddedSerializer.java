/*
 * Converts SourceEvent.VideoQualityAdded to and from a structure with one required, non-null
 * element, videoQuality, at index 0. The value goes through a contextual serializer with no
 * fallback, so VideoQuality must be registered in the format's serializers module. deserialize
 * marks the element as seen with bit 1 and throws if it never appeared. write always emits it.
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

public final class VideoQualityAddedSerializer implements KSerializer {
    public static final VideoQualityAddedSerializer INSTANCE = new VideoQualityAddedSerializer();
    /**
     * A single element, videoQuality, at index 0 and flagged as required.
     */
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR = LibraryBridge.createConfigured$default("com.bitmovin.player.api.event.SourceEvent.VideoQualityAdded", null, 1, "videoQuality", false);

    private VideoQualityAddedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public SourceEvent.VideoQualityAdded deserialize(Decoder decoder) {
        // A null decoder throws NullPointerException before decoding starts.
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        boolean z = true;
        int i = 0;
        VideoQuality videoQuality = null;
        // Reads until the decoder returns -1; any index other than 0 goes to
        // SerializationErrors.throwUnknownIndex.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                SerializationErrors.throwUnknownIndex(decodeElementIndex);
                return null;
            } else {
                // Non-null decode, unlike the nullable elements of the quality-changed events.
                videoQuality = beginStructure.decodeSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoQuality);
                i |= 1;
            }
        }
        beginStructure.endStructure(elementDescriptor);
        // Example: an empty structure leaves i = 0; 0 & 1 = 0, which is not 1, so a
        // MissingFieldException is thrown and no event with a null quality is built.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, elementDescriptor);
            throw null;
        }
        return new SourceEvent.VideoQualityAdded(videoQuality);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (SourceEvent.VideoQualityAdded) obj);
    }

    public void write(Encoder encoder, SourceEvent.VideoQualityAdded videoQualityAdded) {
        encoder.getClass();
        // A null encoder or event throws NullPointerException at this point.
        videoQualityAdded.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeEncoder beginStructure = encoder.beginStructure(elementDescriptor);
        // Always written, because the decoder requires the element.
        beginStructure.encodeSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoQualityAdded.getVideoQuality());
        beginStructure.endStructure(elementDescriptor);
    }
}
