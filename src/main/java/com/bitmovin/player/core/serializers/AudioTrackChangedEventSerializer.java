/*
 * Converts SourceEvent.AudioTrackChanged to and from a two-element kotlinx.serialization
 * structure: sourceAudio at index 0 holds the old track and targetAudio at index 1 holds the new
 * one. Both elements are nullable AudioTracks written and read through a contextual serializer.
 * Both must still be reported by the decoder, even when a track is null. deserialize collects the
 * two values in either order and passes them by position to the event constructor, old track
 * first.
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

public final class AudioTrackChangedEventSerializer implements KSerializer {

    public static final AudioTrackChangedEventSerializer INSTANCE = new AudioTrackChangedEventSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The registration order here fixes which index means sourceAudio and which means
        // targetAudio, in both deserialize and encodeAudioTrackChanged.
        PluginGeneratedSerialDescriptor generated = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged", null, 2, "sourceAudio", false);
        generated.addElement("targetAudio", false);
        descriptor = generated;
    }

    private AudioTrackChangedEventSerializer() {
    }

    @Override
    public SourceEvent.AudioTrackChanged deserialize(Decoder decoder) {
        AudioTrack audioTrack = null;
        AudioTrack audioTrack2 = null;
        int i = 0;
        boolean z = true;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        SerializationHelper.throwUnknownIndex(decodeElementIndex);
                        return null;
                    }
                    // Index 1 fills audioTrack2, the second constructor argument. Swapping the two
                    // branches would swap old and new tracks without raising any error.
                    audioTrack2 = (AudioTrack) beginStructure.decodeNullableSerializableElement(getDescriptor(), 1, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrack2);
                    i |= 2;
                } else {
                    audioTrack = (AudioTrack) beginStructure.decodeNullableSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrack);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(getDescriptor());
        // The mask tracks presence, not non-null values. sourceAudio given as null plus
        // targetAudio yields i = 3 and an event whose old track is null. Omitting sourceAudio
        // leaves i = 2 and throws.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, getDescriptor());
            throw null;
        }
        return new SourceEvent.AudioTrackChanged(audioTrack, audioTrack2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodeAudioTrackChanged(encoder, (SourceEvent.AudioTrackChanged) obj);
    }

    public void encodeAudioTrackChanged(Encoder encoder, SourceEvent.AudioTrackChanged audioTrackChanged) {
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        // getOldAudioTrack goes to index 0 and getNewAudioTrack to index 1, mirroring the
        // constructor order used when decoding.
        beginStructure.encodeNullableSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrackChanged.getOldAudioTrack());
        beginStructure.encodeNullableSerializableElement(getDescriptor(), 1, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrackChanged.getNewAudioTrack());
        beginStructure.endStructure(getDescriptor());
    }
}
