/*
 * Converts a SourceEvent.SubtitleTrackRemoved to and from a structure with one required element,
 * named subtitle, at index 0. It holds the removed SubtitleTrack and is resolved through a
 * ContextualSerializer, so the track serializer is taken from the format's serializers module at
 * run time. Decoding loops until the end marker and rejects input without the element.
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
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;

import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationExceptions;

public final class SubtitleTrackRemovedSerializer implements KSerializer {
    public static final SubtitleTrackRemovedSerializer INSTANCE = new SubtitleTrackRemovedSerializer();
    /**
     * Created once in the static block. The element is named subtitle, while the event's getter is
     * getSubtitleTrack.
     */
    private static final PluginGeneratedSerialDescriptor descriptor;

    private SubtitleTrackRemovedSerializer() {
    }

    static {
        descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved", null, 1, "subtitle", false);
    }

    @Override
    public SourceEvent.SubtitleTrackRemoved deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        int decoding = 1;
        int seenFields = 0;
        // subtitleTrack stays null until index 0 is read.
        SubtitleTrack subtitleTrack = null;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            // -1 is DECODE_DONE. Clearing decoding ends the loop at its next test.
            if (decodeElementIndex == -1) {
                decoding = 0;
            } else if (decodeElementIndex == 0) {
                // The element is not nullable here, and the contextual lookup has no fallback, so
                // SubtitleTrack must be registered in the serializers module. The current value is
                // passed as the previous value.
                subtitleTrack = beginStructure.decodeSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0]), subtitleTrack);
                seenFields = 1;
            } else {
                SerializationExceptions.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(desc);
        // Example: input lacking subtitle ends with seenFields 0, so the missing-field exception
        // reports seen mask 0 against required mask 1.
        if (1 != seenFields) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, desc);
            // throwMissingFieldException always throws
            throw null;
        }
        return new SourceEvent.SubtitleTrackRemoved(subtitleTrack);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped argument; any other class fails with ClassCastException.
        serialize(encoder, (SourceEvent.SubtitleTrackRemoved) value);
    }

    public void serialize(Encoder encoder, SourceEvent.SubtitleTrackRemoved subtitleTrackRemoved) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // Writes index 0 with the same contextual lookup that deserialize uses.
        beginStructure.encodeSerializableElement(desc, 0, new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0]), subtitleTrackRemoved.getSubtitleTrack());
        beginStructure.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
