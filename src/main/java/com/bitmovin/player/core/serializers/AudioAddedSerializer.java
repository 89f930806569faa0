/*
 * Reads and writes SourceEvent.AudioAdded as a two-element structure. Index 0 holds the audio
 * track, passed through a contextual AudioTrack serializer, and index 1 holds the event time as a
 * double. serialize writes both in index order. deserialize accepts them in whatever order the
 * decoder reports them, records each one seen in a bit mask, and builds the event only when both
 * are present.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.AudioTrack;

import unnamed.ContextSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AudioAddedSerializer implements KSerializer {
    public static final AudioAddedSerializer INSTANCE = new AudioAddedSerializer();
    private static final SerialDescriptorImpl descriptor;

    static {
        // The element order defines the indexes used below: "track" is 0 and "time" is 1. Renaming
        // or reordering elements here must be matched in serialize and deserialize.
        SerialDescriptorImpl serialDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioAdded", null, 2, "track", false);
        serialDescriptor.addElement("time", false);
        descriptor = serialDescriptor;
    }

    private AudioAddedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public SourceEvent.AudioAdded deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        boolean reading = true;
        double time = 0.0d;
        // One bit per required element that has been read
        int seenMask = 0;
        AudioTrack audioTrack = null;
        while (reading) {
            // A value of -1 marks the end of the structure; any other value is an element index.
            int index = compositeDecoder.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The previous value is passed back, so a repeated track element reaches the
                // decoder together with the earlier track.
                audioTrack = compositeDecoder.decodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrack);
                seenMask |= 1;
            } else if (index != 1) {
                // Any index other than 0 or 1 is passed to SerializationHelper.throwUnknownIndex.
                SerializationHelper.throwUnknownIndex(index);
                return null;
            } else {
                time = compositeDecoder.decodeDoubleElement(desc, 1);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(desc);
        // Both bits must be set. For example, if only time was read the mask is 2, and 3 & 2 = 2,
        // so the absent track is reported instead of building an event with a null track.
        if (3 == (3 & seenMask)) {
            return new SourceEvent.AudioAdded(audioTrack, time);
        }
        // Reports which bits of the expected mask 3 were not seen.
        PluginExceptionsKt.throwMissingFieldException(seenMask, 3, desc);
        throw null;
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.AudioAdded) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioAdded value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
        // Written first, at index 0, so the write order matches the descriptor.
        compositeEncoder.encodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), value.getAudioTrack());
        // The time goes at index 1, which deserialize reads with decodeDoubleElement.
        compositeEncoder.encodeDoubleElement(desc, 1, value.getTime());
        compositeEncoder.endStructure(desc);
    }
}
