/*
 * Converts a SourceEvent.SubtitleTracksChanged to and from a two-element structure. Index 0,
 * oldSubtitleTracks, and index 1, newSubtitleTracks, each hold a list of SubtitleTrack. Each list
 * goes through an ArrayListSerializer wrapping a ContextualSerializer, so every track is resolved
 * through the format's serializers module. Decoding sets one bit per element and requires both.
 * Encoding always writes both lists in index order.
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

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.ContextualSerializer;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationExceptions;

public final class SubtitleTracksChangedSerializer implements KSerializer {
    public static final SubtitleTracksChangedSerializer INSTANCE = new SubtitleTracksChangedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private SubtitleTracksChangedSerializer() {
    }

    static {
        // The first element name is given here and the second is added by addElement as not
        // optional, giving indices 0 and 1.
        PluginGeneratedSerialDescriptor createConfigured = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.SubtitleTracksChanged", null, 2, "oldSubtitleTracks", false);
        createConfigured.addElement("newSubtitleTracks", false);
        descriptor = createConfigured;
    }

    @Override
    public SourceEvent.SubtitleTracksChanged deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        int decoding = 1;
        // seenFields holds bit 1 for the old list and bit 2 for the new list, so input with both
        // gives 3.
        int seenFields = 0;
        List oldSubtitleTracks = null;
        List newSubtitleTracks = null;
        while (decoding != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(desc);
            if (decodeElementIndex == -1) {
                decoding = 0;
            } else if (decodeElementIndex == 0) {
                // A fresh ArrayListSerializer and ContextualSerializer pair is built on each call.
                // Every track in the list is looked up as a contextual SubtitleTrack, with no
                // fallback.
                oldSubtitleTracks = beginStructure.decodeSerializableElement(desc, 0, new ArrayListSerializer<>(new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0])), oldSubtitleTracks);
                seenFields |= 1;
            } else if (decodeElementIndex == 1) {
                // Same element serializer as index 0, applied to the new list.
                newSubtitleTracks = beginStructure.decodeSerializableElement(desc, 1, new ArrayListSerializer<>(new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0])), newSubtitleTracks);
                seenFields |= 2;
            } else {
                SerializationExceptions.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(desc);
        // Example: input with only oldSubtitleTracks leaves seenFields at 1, and 1 & 3 is 1, not
        // 3, so the missing-field exception reports seen mask 1 against required mask 3. An empty
        // list still counts as present.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, desc);
            // throwMissingFieldException always throws
            throw null;
        }
        return new SourceEvent.SubtitleTracksChanged(oldSubtitleTracks, newSubtitleTracks);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped argument; any other class fails with ClassCastException.
        serialize(encoder, (SourceEvent.SubtitleTracksChanged) value);
    }

    public void serialize(Encoder encoder, SourceEvent.SubtitleTracksChanged subtitleTracksChanged) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // The old list goes at index 0 and the new list at index 1, the same indices deserialize
        // reads.
        beginStructure.encodeSerializableElement(desc, 0, new ArrayListSerializer<>(new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0])), subtitleTracksChanged.getOldSubtitleTracks());
        beginStructure.encodeSerializableElement(desc, 1, new ArrayListSerializer<>(new ContextualSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0])), subtitleTracksChanged.getNewSubtitleTracks());
        beginStructure.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
