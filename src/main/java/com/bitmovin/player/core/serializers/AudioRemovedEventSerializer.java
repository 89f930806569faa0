/*
 * Converts SourceEvent.AudioRemoved to and from a kotlinx.serialization structure of two elements:
 * an AudioTrack at index 0 and a double time at index 1. The static descriptor is shared by both
 * directions and fixes the element order. deserialize reads the elements in whatever order the
 * decoder reports them, records each one in a bit mask, and builds the event only once both are
 * present. encodeAudioRemoved writes track first, then time. The track is handled by a contextual
 * serializer, so its encoded form comes from the serializers module of the format in use.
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

public final class AudioRemovedEventSerializer implements KSerializer {

    public static final AudioRemovedEventSerializer INSTANCE = new AudioRemovedEventSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The indices 0 and 1 used in deserialize and encodeAudioRemoved must match the order in
        // which track and time are registered here.
        PluginGeneratedSerialDescriptor generated = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioRemoved", null, 2, "track", false);
        generated.addElement("time", false);
        descriptor = generated;
    }

    private AudioRemovedEventSerializer() {
    }

    @Override
    public SourceEvent.AudioRemoved deserialize(Decoder decoder) {
        AudioTrack audioTrack = null;
        double time = 0.0;
        int i = 0;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            // -1 is the decoder's end-of-structure signal. Any other index selects one field, and
            // an index other than 0 or 1 goes to throwUnknownIndex.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        SerializationHelper.throwUnknownIndex(decodeElementIndex);
                        return null;
                    }
                    time = beginStructure.decodeDoubleElement(getDescriptor(), 1);
                    i |= 2;
                } else {
                    // The track decoded so far is passed as the previous value. A
                    // ContextualSerializer with no fallback looks up the AudioTrack serializer in
                    // the decoder's serializers module.
                    audioTrack = (AudioTrack) beginStructure.decodeSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioTrack);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(getDescriptor());
        // Bit 1 marks track and bit 2 marks time, so both are present only when i & 3 is 3. For
        // example, input holding only time leaves i at 2, and the missing-field exception is
        // raised with the seen mask 2 against the required mask 3.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, getDescriptor());
            throw null;
        }
        return new SourceEvent.AudioRemoved(audioTrack, time);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodeAudioRemoved(encoder, (SourceEvent.AudioRemoved) obj);
    }

    public void encodeAudioRemoved(Encoder encoder, SourceEvent.AudioRemoved audioRemoved) {
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        beginStructure.encodeSerializableElement(getDescriptor(), 0, new ContextualSerializer(Reflection.getOrCreateKotlinClass(AudioTrack.class), null, new KSerializer[0]), audioRemoved.getAudioTrack());
        beginStructure.encodeDoubleElement(getDescriptor(), 1, audioRemoved.getTime());
        beginStructure.endStructure(getDescriptor());
    }
}
