/*
 * Converts SourceEvent.SubtitleChanged to and from a two-element structure holding the previous
 * and the new SubtitleTrack, each passed through a contextual SubtitleTrack serializer. The static
 * descriptor names the elements "sourceSubtitle" and "targetSubtitle", while the getters and
 * constructor use old and new. Indexes 0 and 1 in both directions follow that order.
 * Deserialization reads elements in any order the decoder gives and records each in a bit mask.
 * The event is built only once both are present.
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
 * A {@link KSerializer} implementation that allows to serialize/deserialize the {@link SourceEvent.SubtitleChanged}
 * event.
 */
public final class SubtitleChangedSerializer implements KSerializer {
    /**
     * The single shared instance; the constructor is private.
     */
    public static final SubtitleChangedSerializer INSTANCE = new SubtitleChangedSerializer();

    private SubtitleChangedSerializer() {}

    /**
     * Generic entry point; a value of another type fails the cast with ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.SubtitleChanged) value);
    }

    public void serialize(Encoder encoder, SourceEvent.SubtitleChanged subtitleChanged) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder structure = encoder.c(descriptor);
        // Index 0 is the old track, named "sourceSubtitle" in the encoded form and resolved
        // contextually.
        structure.D(descriptor, 0, new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                subtitleChanged.getOldSubtitleTrack());
        // Index 1 is the new track, named "targetSubtitle" and written after index 0.
        structure.D(descriptor, 1, new ContextualSerializer<>(q18.a(SubtitleTrack.class), null, new KSerializer[0]),
                subtitleChanged.getNewSubtitleTrack());
        structure.b(descriptor);
    }

    @Override
    public SourceEvent.SubtitleChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder data = decoder.c(descriptor);
        // Bit value 1 marks the old track and 2 the new one; only 3 satisfies the check after the
        // loop.
        int seen = 0;
        SubtitleTrack oldSubtitleTrack = null;
        SubtitleTrack newSubtitleTrack = null;

        loop:
        while (true) {
            // Each pass asks the decoder for the next element index until it reports -1.
            int index = data.p(descriptor);
            switch (index) {
                case -1: // no more elements
                    break loop;

                case 0:
                    // The value read so far, null initially, is passed back as the last argument.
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
                    // Indexes outside -1, 0 and 1 go to FieldIndexErrors.unknownIndex.
                    FieldIndexErrors.unknownIndex(index);
                    return null;
            }
        }

        // Called once the loop has ended, before the required-element check.
        data.b(descriptor);
        // both elements are required
        if (3 != (seen & 3)) {
            // Example: with only "sourceSubtitle" present, seen is 1, 1 & 3 is 1, and this branch
            // gets 1 and the expected mask 3.
            no.h(seen, 3, descriptor);
            throw null;
        }
        // Both tracks were decoded to get here; the order is old then new.
        return new SourceEvent.SubtitleChanged(oldSubtitleTrack, newSubtitleTrack);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Two elements, "sourceSubtitle" at index 0 and "targetSubtitle" at index 1. The count 2
        // must match them.
        PluginGeneratedSerialDescriptor generatedDescriptor = DescriptorFactory.create(
                "com.bitmovin.player.api.event.SourceEvent.SubtitleChanged", null, 2, "sourceSubtitle", false);
        generatedDescriptor.addElement("targetSubtitle", false);
        descriptor = generatedDescriptor;
    }
}
