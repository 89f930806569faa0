/*
 * Converts a SourceEvent.AudioQualityRemoved to and from a structure with one required element,
 * audioQuality, at index 0. The element goes through a ContextualSerializer, so the AudioQuality
 * serializer is taken from the format's serializers module at run time. Decoding keeps reading
 * indices until the decoder reports the end and fails if the element never arrived. Encoding
 * writes that one element.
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
import com.bitmovin.player.api.media.audio.quality.AudioQuality;

import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationExceptions;

public final class AudioQualityRemovedSerializer implements KSerializer {
    public static final AudioQualityRemovedSerializer INSTANCE = new AudioQualityRemovedSerializer();
    /**
     * Created once in the static block and shared by both directions, so index 0 always refers to
     * audioQuality.
     */
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AudioQualityRemovedSerializer() {
    }

    static {
        descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved", null, 1, "audioQuality", false);
    }

    @Override
    public SourceEvent.AudioQualityRemoved deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        int decoding = 1;
        // seenFields is 0 until index 0 has been read and 1 afterwards.
        int seenFields = 0;
        AudioQuality audioQuality = null;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            // -1 is DECODE_DONE. Clearing decoding ends the loop at its next test.
            if (decodeElementIndex == -1) {
                decoding = 0;
            } else if (decodeElementIndex == 0) {
                // There is no fallback serializer, so a module with no contextual entry for
                // AudioQuality makes this call fail. The current value is passed as the previous
                // value.
                audioQuality = beginStructure.decodeSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), audioQuality);
                seenFields = 1;
            } else {
                SerializationExceptions.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(desc);
        // Example: an empty structure ends with seenFields 0, and the missing-field exception
        // reports seen mask 0 against required mask 1.
        if (1 != seenFields) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, desc);
            // throwMissingFieldException always throws
            throw null;
        }
        return new SourceEvent.AudioQualityRemoved(audioQuality);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped argument to the event class; any other class fails with
        // ClassCastException.
        serialize(encoder, (SourceEvent.AudioQualityRemoved) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioQualityRemoved audioQualityRemoved) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // Writes index 0 with the same contextual lookup that deserialize reads with.
        beginStructure.encodeSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), audioQualityRemoved.getAudioQuality());
        beginStructure.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
