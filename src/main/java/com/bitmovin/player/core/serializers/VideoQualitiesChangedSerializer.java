/*
 * Converts SourceEvent.VideoQualitiesChanged to and from a structure with two required lists of
 * VideoQuality: oldVideoQualities at index 0 and newVideoQualities at index 1. Each list uses an
 * ArrayListSerializer around a contextual VideoQuality serializer with no fallback, so the element
 * type must be registered in the format's serializers module. Unlike the single-quality events,
 * the lists are decoded and encoded as non-null values. deserialize tracks seen elements in a bit
 * mask and throws if either list is missing.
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

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class VideoQualitiesChangedSerializer implements KSerializer {
    public static final VideoQualitiesChangedSerializer INSTANCE = new VideoQualitiesChangedSerializer();
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    static {
        // oldVideoQualities is index 0 and newVideoQualities index 1; neither is optional.
        PluginGeneratedSerialDescriptor createConfigured$default = LibraryBridge.createConfigured$default("com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged", null, 2, "oldVideoQualities", false);
        createConfigured$default.addElement("newVideoQualities", false);
        DESCRIPTOR = createConfigured$default;
    }

    private VideoQualitiesChangedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public SourceEvent.VideoQualitiesChanged deserialize(Decoder decoder) {
        // A null decoder throws NullPointerException before the structure is opened.
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        boolean z = true;
        int i = 0;
        // Raw List types; the element type is set only by the serializer passed to each decode
        // call.
        List list = null;
        List list2 = null;
        // Loops until -1 in whatever order the decoder yields elements; an index other than 0 or 1
        // goes to SerializationErrors.throwUnknownIndex.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // Non-null decode of a list; an empty list still counts as present and sets bit 1.
                list = beginStructure.decodeSerializableElement(elementDescriptor, 0, new ArrayListSerializer(new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0])), list);
                i |= 1;
            } else if (decodeElementIndex != 1) {
                SerializationErrors.throwUnknownIndex(decodeElementIndex);
                return null;
            } else {
                list2 = beginStructure.decodeSerializableElement(elementDescriptor, 1, new ArrayListSerializer(new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0])), list2);
                i |= 2;
            }
        }
        beginStructure.endStructure(elementDescriptor);
        // Example: if only oldVideoQualities is present, i = 1; 1 & 3 = 1, which is not 3, so the
        // missing newVideoQualities is reported with a MissingFieldException.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, elementDescriptor);
            throw null;
        }
        // Constructor order matches index order: the old list, then the new list.
        return new SourceEvent.VideoQualitiesChanged(list, list2);
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (SourceEvent.VideoQualitiesChanged) obj);
    }

    public void write(Encoder encoder, SourceEvent.VideoQualitiesChanged videoQualitiesChanged) {
        encoder.getClass();
        // A null encoder or event throws NullPointerException before writing.
        videoQualitiesChanged.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeEncoder beginStructure = encoder.beginStructure(elementDescriptor);
        // Both lists are always written, empty ones included; neither element has a default to
        // skip.
        beginStructure.encodeSerializableElement(elementDescriptor, 0, new ArrayListSerializer(new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0])), videoQualitiesChanged.getOldVideoQualities());
        beginStructure.encodeSerializableElement(elementDescriptor, 1, new ArrayListSerializer(new ContextualSerializer(Reflection.getOrCreateKotlinClass(VideoQuality.class), null, new KSerializer[0])), videoQualitiesChanged.getNewVideoQualities());
        beginStructure.endStructure(elementDescriptor);
    }
}
