/*
 * Converts SourceEvent.AudioTrackAdded to and from a kotlinx.serialization structure with a single
 * required element: the AudioTrack named track, at index 0. deserialize loops over the element
 * indices the decoder reports, accepts only index 0, and builds the event after the structure
 * ends. encodeAudioTrackAdded writes the same element through the same kind of contextual
 * AudioTrack serializer. Both directions therefore depend on an AudioTrack serializer being
 * registered in the format's serializers module.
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
import com.bitmovin.player.api.media.audio.AudioTrack;

import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AudioTrackAddedEventSerializer implements KSerializer {

    public static final AudioTrackAddedEventSerializer INSTANCE = new AudioTrackAddedEventSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded", null, 1, "track", false);

    private AudioTrackAddedEventSerializer() {
    }

    @Override
    public SourceEvent.AudioTrackAdded deserialize(Decoder decoder) {
        boolean z = true;
        int i = 0;
        AudioTrack audioTrack = null;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        while (z) {
            // The loop ends when decodeElementIndex returns -1. If track appears more than once,
            // each later read replaces the earlier value, which is also passed in as the previous
            // value.
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    SerializationHelper.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
                audioTrack = (AudioTrack) beginStructure.decodeSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrack);
                i |= 1;
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(getDescriptor());
        // Only bit 1 can be set, so i is 0 or 1. Input without track leaves i at 0 and raises the
        // library's missing-field exception instead of building an event with a null track.
        if (1 != i) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, getDescriptor());
            throw null;
        }
        return new SourceEvent.AudioTrackAdded(audioTrack);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodeAudioTrackAdded(encoder, (SourceEvent.AudioTrackAdded) obj);
    }

    public void encodeAudioTrackAdded(Encoder encoder, SourceEvent.AudioTrackAdded audioTrackAdded) {
        // Writes only element 0, the single element the descriptor declares and the only index
        // deserialize accepts.
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        beginStructure.encodeSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrackAdded.getAudioTrack());
        beginStructure.endStructure(getDescriptor());
    }
}
