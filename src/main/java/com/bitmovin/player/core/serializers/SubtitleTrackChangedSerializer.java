/*
 * Converts SourceEvent.SubtitleTrackChanged to and from a two-element structure of the old and new
 * SubtitleTrack, each passed through a contextual SubtitleTrack serializer. Its layout and element
 * names match the subtitle-changed serializer, "sourceSubtitle" then "targetSubtitle", but it
 * builds the track-changed event. Indexes 0 and 1 in serialize and deserialize must agree with
 * that descriptor order. Deserialization accepts elements in any order, records each in a bit
 * mask, and constructs the event only when both were read.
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
 * A {@link KSerializer} implementation that allows to serialize/deserialize the
 * {@link SourceEvent.SubtitleTrackChanged} event.
 */
public final class SubtitleTrackChangedSerializer implements KSerializer {
    /**
     * The only instance, since the constructor is private.
     */
    public static final SubtitleTrackChangedSerializer INSTANCE = new SubtitleTrackChangedSerializer();

    private SubtitleTrackChangedSerializer() {}

    /**
     * Generic entry point; any other value type fails the cast with ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.SubtitleTrackChanged) value);
    }

    public void serialize(Encoder encoder, SourceEvent.SubtitleTrackChanged subtitleTrackChanged) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder structure = encoder.c(descriptor);
        // Index 0 holds the old track, encoded as "sourceSubtitle".
        structure.D(descriptor, 0, new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                subtitleTrackChanged.getOldSubtitleTrack());
        // Index 1 holds the new track, encoded as "targetSubtitle" after index 0.
        structure.D(descriptor, 1, new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                subtitleTrackChanged.getNewSubtitleTrack());
        structure.b(descriptor);
    }

    @Override
    public SourceEvent.SubtitleTrackChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder data = decoder.c(descriptor);
        // Bit value 1 is set for the old track and 2 for the new one; 3 means both were seen.
        int seen = 0;
        SubtitleTrack oldSubtitleTrack = null;
        SubtitleTrack newSubtitleTrack = null;

        loop:
        while (true) {
            // The next element index from the decoder; the loop runs until it yields -1.
            int index = data.p(descriptor);
            switch (index) {
                case -1: // no more elements
                    break loop;

                case 0:
                    // The earlier value of this slot, null on the first read, is passed back in.
                    oldSubtitleTrack = data.i(descriptor, 0,
                            new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                            oldSubtitleTrack);
                    seen |= 1;
                    break;

                case 1:
                    newSubtitleTrack = data.i(descriptor, 1,
                            new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                            newSubtitleTrack);
                    seen |= 2;
                    break;

                default:
                    // An index outside -1, 0 and 1 goes to FieldIndexErrors.unknownIndex.
                    FieldIndexErrors.unknownIndex(index);
                    return null;
            }
        }

        // Called after the loop exits and before checking the mask.
        data.b(descriptor);
        // both elements are required
        if (3 != (seen & 3)) {
            // Example: with only "targetSubtitle" present, seen is 2, 2 & 3 is 2, and this branch
            // receives 2 and the expected mask 3.
            no.h(seen, 3, descriptor);
            throw null;
        }
        // Both tracks were decoded; they are passed in old, new order.
        return new SourceEvent.SubtitleTrackChanged(oldSubtitleTrack, newSubtitleTrack);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Two elements under the event's qualified name: "sourceSubtitle" here and
        // "targetSubtitle" added next, matching the count 2.
        PluginGeneratedSerialDescriptor generatedDescriptor = DescriptorFactory.create(
                "com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged", null, 2, "sourceSubtitle", false);
        generatedDescriptor.addElement("targetSubtitle", false);
        descriptor = generatedDescriptor;
    }
}
