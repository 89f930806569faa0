/*
 * Reads and writes SourceEvent.AudioChanged as two nullable AudioTrack elements: the old track at
 * index 0 and the new track at index 1. Each goes through a contextual AudioTrack serializer. Null
 * tracks are allowed on both sides, but deserialize still requires each element to appear in the
 * input, tracked by a two-bit mask, before it builds the event.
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

public final class AudioChangedSerializer implements KSerializer {
    public static final AudioChangedSerializer INSTANCE = new AudioChangedSerializer();
    private static final SerialDescriptorImpl descriptor;

    static {
        // The descriptor names the elements sourceAudio (index 0) and targetAudio (index 1), while
        // the values come from getOldAudioTrack and getNewAudioTrack. Only the index order binds
        // each name to its value.
        SerialDescriptorImpl serialDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioChanged", null, 2, "sourceAudio", false);
        serialDescriptor.addElement("targetAudio", false);
        descriptor = serialDescriptor;
    }

    private AudioChangedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public SourceEvent.AudioChanged deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        boolean reading = true;
        // One bit per required element that has been read
        int seenMask = 0;
        AudioTrack oldAudioTrack = null;
        AudioTrack newAudioTrack = null;
        while (reading) {
            // The end marker -1 stops the loop; indexes may arrive in any order.
            int index = compositeDecoder.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // Nullable decode. An explicit null still sets bit 1, so a present null differs
                // from a missing element.
                oldAudioTrack = compositeDecoder.decodeNullableSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), oldAudioTrack);
                seenMask |= 1;
            } else if (index != 1) {
                SerializationHelper.throwUnknownIndex(index);
                return null;
            } else {
                // Same rules as index 0, recorded as bit 2.
                newAudioTrack = compositeDecoder.decodeNullableSerializableElement(desc, 1, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), newAudioTrack);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(desc);
        // For example, input with only targetAudio gives mask 2. Since 3 & 2 is not 3, decoding
        // fails even though a null old track would be a valid value.
        if (3 == (3 & seenMask)) {
            return new SourceEvent.AudioChanged(oldAudioTrack, newAudioTrack);
        }
        // Names the missing element or elements against the expected mask 3.
        PluginExceptionsKt.throwMissingFieldException(seenMask, 3, desc);
        throw null;
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.AudioChanged) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioChanged value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
        // Nullable encode, so a null old track is accepted and written at index 0.
        compositeEncoder.encodeNullableSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), value.getOldAudioTrack());
        // The new track goes at index 1, after the old track, matching the descriptor order.
        compositeEncoder.encodeNullableSerializableElement(desc, 1, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), value.getNewAudioTrack());
        compositeEncoder.endStructure(desc);
    }
}
