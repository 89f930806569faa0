/*
 * Converts a SourceEvent.AudioQualityAdded to and from a structure with one required element,
 * audioQuality, at index 0. That element is written and read through a ContextualSerializer, so
 * the AudioQuality serializer comes from the format's serializers module at run time. Decoding
 * loops over element indices until the decoder reports the end, then rejects input that never
 * supplied audioQuality. Encoding writes the same single element at the same index.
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

public final class AudioQualityAddedSerializer implements KSerializer {
    public static final AudioQualityAddedSerializer INSTANCE = new AudioQualityAddedSerializer();
    /**
     * Built once in the static block. Both deserialize and serialize pass it to beginStructure and
     * endStructure, so the format sees the same element name and index in each direction.
     */
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AudioQualityAddedSerializer() {
    }

    static {
        descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioQualityAdded", null, 1, "audioQuality", false);
    }

    @Override
    public SourceEvent.AudioQualityAdded deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        // decoding is the loop flag, and seenFields records whether index 0 has been read.
        int decoding = 1;
        int seenFields = 0;
        AudioQuality audioQuality = null;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            // -1 is CompositeDecoder.DECODE_DONE, returned when no elements remain. Any index
            // other than 0 goes to the unknown-index branch.
            if (decodeElementIndex == -1) {
                decoding = 0;
            } else if (decodeElementIndex == 0) {
                // The ContextualSerializer has no fallback and no type arguments, so the
                // serializers module must register one for AudioQuality. The current value is
                // passed as the previous value.
                audioQuality = beginStructure.decodeSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), audioQuality);
                seenFields = 1;
            } else {
                SerializationExceptions.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(desc);
        // Example: input without audioQuality reaches the end with seenFields 0. Since 1 != 0, the
        // missing-field exception reports seen mask 0 against required mask 1.
        if (1 != seenFields) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, desc);
            // throwMissingFieldException always throws
            throw null;
        }
        return new SourceEvent.AudioQualityAdded(audioQuality);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Bridges the untyped KSerializer method to the typed overload. A value of any other class
        // fails here with ClassCastException.
        serialize(encoder, (SourceEvent.AudioQualityAdded) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioQualityAdded audioQualityAdded) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // Uses the same index and the same contextual lookup as deserialize, so output written
        // here reads back through this class.
        beginStructure.encodeSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), audioQualityAdded.getAudioQuality());
        beginStructure.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
