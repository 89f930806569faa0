package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;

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
 * Serializer for SubtitleAdded. Its single required element "subtitle" is at index 0.
 */
public final class SubtitleAddedSerializer implements JsonDeserializer {
    public static final SubtitleAddedSerializer INSTANCE = new SubtitleAddedSerializer();
    private static final SerialDescriptorImpl descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.SubtitleAdded", null, 1, "subtitle", false);

    private SubtitleAddedSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public SourceEvent.SubtitleAdded deserialize(Decoder decoder) {
        ElementDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        boolean reading = true;
        SubtitleTrack subtitleTrack = null;
        int seenMask = 0;
        while (reading) {
            // Loops until the end marker, so a repeated "subtitle" element overwrites the earlier
            // one.
            int index = compositeDecoder.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else {
                // Index 0 is the only valid element. Any other index throws.
                if (index != 0) {
                    SerializationHelper.throwUnknownIndex(index);
                    return null;
                }
                subtitleTrack = compositeDecoder.decodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.kotlinClass(SubtitleTrack.class), null, new JsonDeserializer[0]), subtitleTrack);
                // Assigned rather than OR-ed, since there is only one bit to track.
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(desc);
        // Without the subtitle element the mask stays 0, and the missing-fields error is thrown.
        if (1 == seenMask) {
            return new SourceEvent.SubtitleAdded(subtitleTrack);
        }
        UiHelpersKt.throwMissingFields(seenMask, 1, desc);
        throw null;
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.SubtitleAdded) value);
    }

    public void serialize(Encoder encoder, SourceEvent.SubtitleAdded value) {
        ElementDescriptor desc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
        compositeEncoder.encodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.kotlinClass(SubtitleTrack.class), null, new JsonDeserializer[0]), value.getSubtitleTrack());
        compositeEncoder.endStructure(desc);
    }
}
