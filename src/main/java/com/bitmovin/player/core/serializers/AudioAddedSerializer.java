package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.AudioTrack;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.ContextSerializer;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.LibraryBridge;
import unnamed.Reflection;
import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;
import unnamed.UiHelpersKt;

/**
 * Structure serializer for AudioAdded, with "track" at index 0 and "time" at index 1.
 */
public final class AudioAddedSerializer implements JsonDeserializer {
    public static final AudioAddedSerializer INSTANCE = new AudioAddedSerializer();
    private static final SerialDescriptorImpl descriptor;

    static {
        SerialDescriptorImpl serialDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioAdded", null, 2, "track", false);
        // Registration order fixes the element indices. Index 1 must stay "time" to match both
        // encode and decode.
        serialDescriptor.addElement("time", false);
        descriptor = serialDescriptor;
    }

    private AudioAddedSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public SourceEvent.AudioAdded deserialize(Decoder decoder) {
        ElementDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        boolean reading = true;
        // This default never reaches the event, because a missing time fails the mask check below.
        double time = 0.0d;
        // One bit per required element that has been read
        int seenMask = 0;
        AudioTrack audioTrack = null;
        // Elements may come in any order. A repeated element overwrites the earlier value.
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                audioTrack = compositeDecoder.decodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.kotlinClass(AudioTrack.class), null, new JsonDeserializer[0]), audioTrack);
                seenMask |= 1;
            } else if (index != 1) {
                // An unknown index throws instead of being skipped.
                SerializationHelper.throwUnknownIndex(index);
                return null;
            } else {
                time = compositeDecoder.decodeDoubleElement(desc, 1);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(desc);
        // Both bits are required. For example, track alone gives mask 1, and 3 & 1 ≠ 3, so the
        // missing-fields error is thrown.
        if (3 == (3 & seenMask)) {
            return new SourceEvent.AudioAdded(audioTrack, time);
        }
        UiHelpersKt.throwMissingFields(seenMask, 3, desc);
        throw null;
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.AudioAdded) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioAdded value) {
        ElementDescriptor desc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
        compositeEncoder.encodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.kotlinClass(AudioTrack.class), null, new JsonDeserializer[0]), value.getAudioTrack());
        compositeEncoder.encodeDoubleElement(desc, 1, value.getTime());
        compositeEncoder.endStructure(desc);
    }
}
