/*
 * Converts SourceEvent.SubtitleTrackAdded to and from a one-element structure that holds the added
 * SubtitleTrack, using a contextual serializer for the track. It follows the same layout as the
 * subtitle-removed serializer, with one element named "subtitle" at index 0, but builds the added
 * event. Deserialization reads until the decoder reports -1, flags index 0 when it arrives, and
 * builds the event only when the flag is set.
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
import unnamed.DescriptorFactory;
import unnamed.FieldIndexErrors;
import unnamed.no;
import unnamed.q18;

/**
 * A {@link KSerializer} implementation that allows to serialize/deserialize the {@link SourceEvent.SubtitleTrackAdded}
 * event.
 */
public final class SubtitleTrackAddedSerializer implements KSerializer {
    /**
     * Shared singleton; the constructor is private.
     */
    public static final SubtitleTrackAddedSerializer INSTANCE = new SubtitleTrackAddedSerializer();

    private SubtitleTrackAddedSerializer() {}

    /**
     * Casts and delegates; a value that is not a SubtitleTrackAdded fails with ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.SubtitleTrackAdded) value);
    }

    public void serialize(Encoder encoder, SourceEvent.SubtitleTrackAdded subtitleTrackAdded) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder structure = encoder.c(descriptor);
        // Writes the added track at index 0, the only slot the descriptor declares.
        structure.w(descriptor, 0, new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                subtitleTrackAdded.getSubtitleTrack());
        structure.b(descriptor);
    }

    @Override
    public SourceEvent.SubtitleTrackAdded deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder data = decoder.c(descriptor);
        // 0 until the track element is read, then 1; there is no second bit because there is no
        // second element.
        int seen = 0;
        SubtitleTrack subtitleTrack = null;

        loop:
        while (true) {
            // The decoder's next index: -1 ends the loop, 0 is the track, and anything else is
            // unknown.
            int index = data.p(descriptor);
            switch (index) {
                case -1: // no more elements
                    break loop;

                case 0:
                    // Passes the prior value, null at first, together with the contextual track
                    // serializer.
                    subtitleTrack = data.r(descriptor, 0,
                            new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                            subtitleTrack);
                    // With a single element, assignment sets the full mask directly.
                    seen = 1;
                    break;

                default:
                    // An unexpected index is handed to FieldIndexErrors.unknownIndex.
                    FieldIndexErrors.unknownIndex(index);
                    return null;
            }
        }

        // Runs after the end signal and before the flag check.
        data.b(descriptor);
        // the element is required
        if (1 != seen) {
            // Example: input without "subtitle" leaves seen at 0; 1 != 0, so this branch runs with
            // 0 and 1.
            no.h(seen, 1, descriptor);
            throw null;
        }
        // The track was read at index 0 to reach this point.
        return new SourceEvent.SubtitleTrackAdded(subtitleTrack);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Declares the single element "subtitle" under the event's fully qualified serial name.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = DescriptorFactory.create(
            "com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded", null, 1, "subtitle", false);
}
