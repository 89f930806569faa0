/*
 * Converts SourceEvent.AudioTrackRemoved to and from a kotlinx.serialization structure holding one
 * required AudioTrack element, track, at index 0. The single static descriptor is used by both
 * deserialize and encodeAudioTrackRemoved. The track is handled by a contextual serializer
 * resolved from the format's serializers module at run time, so the track's encoded shape is not
 * defined in this class.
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

public final class AudioTrackRemovedEventSerializer implements KSerializer {

    public static final AudioTrackRemovedEventSerializer INSTANCE = new AudioTrackRemovedEventSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved", null, 1, "track", false);

    private AudioTrackRemovedEventSerializer() {
    }

    @Override
    public SourceEvent.AudioTrackRemoved deserialize(Decoder decoder) {
        boolean z = true;
        int i = 0;
        AudioTrack audioTrack = null;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                // Any index other than 0 or the -1 end marker is rejected through
                // throwUnknownIndex, because the descriptor has no other element to match it to.
                if (decodeElementIndex != 0) {
                    SerializationHelper.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
                // Each read passes the value decoded so far as the previous value and then sets
                // bit 1 of i.
                audioTrack = (AudioTrack) beginStructure.decodeSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrack);
                i |= 1;
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(getDescriptor());
        // With one element, i is 0 or 1. A value of 0 means track was never seen, and the
        // library's missing-field exception is raised with 1 as the required mask.
        if (1 != i) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, getDescriptor());
            throw null;
        }
        return new SourceEvent.AudioTrackRemoved(audioTrack);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodeAudioTrackRemoved(encoder, (SourceEvent.AudioTrackRemoved) obj);
    }

    public void encodeAudioTrackRemoved(Encoder encoder, SourceEvent.AudioTrackRemoved audioTrackRemoved) {
        // Builds a new ContextualSerializer on each call, of the same form deserialize uses, so
        // both sides resolve the same registered AudioTrack serializer.
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        beginStructure.encodeSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrackRemoved.getAudioTrack());
        beginStructure.endStructure(getDescriptor());
    }
}
