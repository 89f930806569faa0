/*
 * Converts a SourceEvent.AudioQualityChanged to and from a two-element structure. Index 0, named
 * sourceQuality, carries the old AudioQuality, and index 1, named targetQuality, carries the new
 * one. Both elements are nullable and resolved through a ContextualSerializer, so a null quality
 * is written and read as null. Each element must still be present in the input. The static
 * descriptor fixes these indices for both directions.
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

public final class AudioQualityChangedSerializer implements KSerializer {
    public static final AudioQualityChangedSerializer INSTANCE = new AudioQualityChangedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AudioQualityChangedSerializer() {
    }

    static {
        // Element order sets the indices: sourceQuality is 0, and targetQuality, added next as not
        // optional, is 1. The getters named old and new map onto these two positions.
        PluginGeneratedSerialDescriptor createConfigured = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged", null, 2, "sourceQuality", false);
        createConfigured.addElement("targetQuality", false);
        descriptor = createConfigured;
    }

    @Override
    public SourceEvent.AudioQualityChanged deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        int decoding = 1;
        // seenFields holds one bit per element: 1 for index 0 and 2 for index 1, so input with
        // both elements gives 3.
        int seenFields = 0;
        AudioQuality oldAudioQuality = null;
        AudioQuality newAudioQuality = null;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            if (decodeElementIndex == -1) {
                decoding = 0;
            } else if (decodeElementIndex == 0) {
                // An explicit null is accepted here and still sets the bit, so a null quality
                // counts as present.
                oldAudioQuality = beginStructure.decodeNullableSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), oldAudioQuality);
                seenFields |= 1;
            } else if (decodeElementIndex == 1) {
                newAudioQuality = beginStructure.decodeNullableSerializableElement(desc, 1, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), newAudioQuality);
                seenFields |= 2;
            } else {
                SerializationExceptions.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(desc);
        // Masking with 3 checks only the two known bits. Example: input holding just targetQuality
        // leaves seenFields at 2, and 2 & 3 is 2, not 3, so the missing-field exception reports
        // seen mask 2 against required mask 3.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, desc);
            // throwMissingFieldException always throws
            throw null;
        }
        return new SourceEvent.AudioQualityChanged(oldAudioQuality, newAudioQuality);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped argument to the event class; any other class fails with
        // ClassCastException.
        serialize(encoder, (SourceEvent.AudioQualityChanged) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioQualityChanged audioQualityChanged) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // Both elements are written unconditionally, even when null, so the presence check in
        // deserialize is satisfied on a round trip.
        beginStructure.encodeNullableSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), audioQualityChanged.getOldAudioQuality());
        beginStructure.encodeNullableSerializableElement(desc, 1, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(AudioQuality.class), null, new KSerializer[0]), audioQualityChanged.getNewAudioQuality());
        beginStructure.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
