/*
 * Converts PlayerEvent.VideoPlaybackQualityChanged to and from a structure with two required,
 * nullable VideoQuality elements. The element names do not follow the getters: sourceQuality at
 * index 0 carries getOldVideoQuality, and targetQuality at index 1 carries getNewVideoQuality.
 * deserialize hands them to the constructor in that order. The decoder records each element seen
 * in a bit mask and throws if either is absent; a null value counts as present. VideoQuality is
 * resolved contextually from the format's module, with no fallback.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class VideoPlaybackQualityChangedSerializer implements KSerializer {
    public static final VideoPlaybackQualityChangedSerializer INSTANCE = new VideoPlaybackQualityChangedSerializer();
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    static {
        // Index 0 is sourceQuality and index 1 is targetQuality; both are required.
        PluginGeneratedSerialDescriptor createConfigured$default = LibraryBridge.createConfigured$default("com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged", null, 2, "sourceQuality", false);
        createConfigured$default.addElement("targetQuality", false);
        DESCRIPTOR = createConfigured$default;
    }

    private VideoPlaybackQualityChangedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.VideoPlaybackQualityChanged deserialize(Decoder decoder) {
        // NullPointerException here if the decoder is null, before anything is read.
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        boolean z = true;
        // Mask of elements seen: 1 for sourceQuality, 2 for targetQuality.
        int i = 0;
        VideoQuality videoQuality = null;
        VideoQuality videoQuality2 = null;
        // Reads until -1, in any order; an index other than 0 or 1 goes to
        // SerializationErrors.throwUnknownIndex.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // Accepts null as a value; the presence bit is set either way.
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
        // Example: input with only sourceQuality gives i = 1; 1 & 3 = 1, which is not 3, so a
        // MissingFieldException is thrown and no event is built.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, elementDescriptor);
            throw null;
        }
        // The constructor receives sourceQuality first, matching the getOldVideoQuality value that
        // write puts at index 0.
        return new PlayerEvent.VideoPlaybackQualityChanged(videoQuality, videoQuality2);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.VideoPlaybackQualityChanged) obj);
    }

    public void write(Encoder encoder, PlayerEvent.VideoPlaybackQualityChanged videoPlaybackQualityChanged) {
        encoder.getClass();
        // A null encoder or event throws NullPointerException at this point.
        videoPlaybackQualityChanged.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeEncoder beginStructure = encoder.beginStructure(elementDescriptor);
        // Both qualities are written unconditionally, including nulls, since each element is
        // required on read.
        beginStructure.encodeNullableSerializableElement(elementDescriptor, 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoPlaybackQualityChanged.getOldVideoQuality());
        beginStructure.encodeNullableSerializableElement(elementDescriptor, 1, new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0]), videoPlaybackQualityChanged.getNewVideoQuality());
        beginStructure.endStructure(elementDescriptor);
    }
}
