/*
 * Reads and writes SourceEvent.SubtitleAdded as a structure with one required element, the
 * subtitle track at index 0, passed through a contextual SubtitleTrack serializer. deserialize
 * loops until the end marker, rejects any other index, and builds the event only if the track was
 * read. serialize writes the track in the same slot.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;

import unnamed.ContextSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SubtitleAddedSerializer implements KSerializer {
    public static final SubtitleAddedSerializer INSTANCE = new SubtitleAddedSerializer();
    /**
     * A single element, "subtitle", at index 0. Its name differs from the getter getSubtitleTrack;
     * only index 0 ties them together.
     */
    private static final SerialDescriptorImpl descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.SubtitleAdded", null, 1, "subtitle", false);

    private SubtitleAddedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public SourceEvent.SubtitleAdded deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        boolean reading = true;
        SubtitleTrack subtitleTrack = null;
        // Becomes 1 once the track is read, and stays 0 for an empty structure.
        int seenMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 is handed to throwUnknownIndex.
                if (index != 0) {
                    SerializationHelper.throwUnknownIndex(index);
                    return null;
                }
                // Non-nullable element decode. The previous track is passed back, so a repeated
                // element reaches the decoder together with the earlier value.
                subtitleTrack = compositeDecoder.decodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0]), subtitleTrack);
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(desc);
        // For example, an empty input leaves the mask at 0, so 1 == 0 fails and the missing
        // subtitle is reported.
        if (1 == seenMask) {
            return new SourceEvent.SubtitleAdded(subtitleTrack);
        }
        // The expected mask is 1, for the single required element.
        PluginExceptionsKt.throwMissingFieldException(seenMask, 1, desc);
        throw null;
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.SubtitleAdded) value);
    }

    public void serialize(Encoder encoder, SourceEvent.SubtitleAdded value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
        // Written at index 0 to match the descriptor and deserialize.
        compositeEncoder.encodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(SubtitleTrack.class), null, new KSerializer[0]), value.getSubtitleTrack());
        compositeEncoder.endStructure(desc);
    }
}
