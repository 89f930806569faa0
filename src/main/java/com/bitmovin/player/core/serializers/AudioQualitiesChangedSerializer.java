/*
 * Converts SourceEvent.AudioQualitiesChanged to and from a two-element structure whose elements
 * are lists of AudioQuality. Each list goes through an ArrayListSerializer wrapping a
 * ContextualSerializer, so every quality in a list is resolved contextually. Unlike the
 * single-quality event serializers, element encoding and decoding here use the list-oriented
 * calls. The shared static descriptor names the elements "oldAudioQualities" and
 * "newAudioQualities", matching the getters. Deserialization collects elements in any reported
 * order, tracks them in a bit mask, and constructs the event only when both lists were read.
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

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.ContextualSerializer;
import unnamed.DescriptorFactory;
import unnamed.FieldIndexErrors;
import unnamed.no;
import unnamed.q18;

/**
 * A {@link KSerializer} implementation that allows to serialize/deserialize the
 * {@link SourceEvent.AudioQualitiesChanged} event.
 */
public final class AudioQualitiesChangedSerializer implements KSerializer {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final AudioQualitiesChangedSerializer INSTANCE = new AudioQualitiesChangedSerializer();

    private AudioQualitiesChangedSerializer() {}

    /**
     * Generic entry point; a value that is not an AudioQualitiesChanged fails the cast with
     * ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.AudioQualitiesChanged) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioQualitiesChanged audioQualitiesChanged) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder structure = encoder.c(descriptor);
        // Index 0 is the old list. The ArrayListSerializer encodes its entries one by one, each
        // through the contextual AudioQuality serializer.
        structure.w(descriptor, 0, new ArrayListSerializer<>(
                        new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0])),
                audioQualitiesChanged.getOldAudioQualities());
        // Index 1 is the new list, built with the same list-of-contextual serializer as index 0.
        structure.w(descriptor, 1, new ArrayListSerializer<>(
                        new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0])),
                audioQualitiesChanged.getNewAudioQualities());
        structure.b(descriptor);
    }

    @Override
    public SourceEvent.AudioQualitiesChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder data = decoder.c(descriptor);
        // Mask of read elements: 1 for the old list, 2 for the new list, 3 for both.
        int seen = 0;
        List<AudioQuality> oldAudioQualities = null;
        List<AudioQuality> newAudioQualities = null;

        loop:
        while (true) {
            // The next element index from the decoder; -1 marks the end, and 0 or 1 select a list.
            int index = data.p(descriptor);
            switch (index) {
                case -1: // no more elements
                    break loop;

                case 0:
                    // A fresh list serializer is built on every read. The previously read list, or
                    // null, is passed in as the last argument.
                    oldAudioQualities = data.r(descriptor, 0, new ArrayListSerializer<>(
                                    new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0])),
                            oldAudioQualities);
                    seen |= 1;
                    break;

                case 1:
                    // Reads the new list the same way as the old list and sets bit value 2.
                    newAudioQualities = data.r(descriptor, 1, new ArrayListSerializer<>(
                                    new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0])),
                            newAudioQualities);
                    seen |= 2;
                    break;

                default:
                    // Any index other than -1, 0 or 1 is passed to FieldIndexErrors.unknownIndex.
                    FieldIndexErrors.unknownIndex(index);
                    return null;
            }
        }

        // Called after the -1 index, whether or not both lists were seen.
        data.b(descriptor);
        // both elements are required
        if (3 != (seen & 3)) {
            // Example: if only "oldAudioQualities" was present, seen is 1, 1 & 3 is 1, and this
            // branch gets 1 and the expected mask 3.
            no.h(seen, 3, descriptor);
            throw null;
        }
        // Both lists were decoded to reach this point.
        return new SourceEvent.AudioQualitiesChanged(oldAudioQualities, newAudioQualities);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serial name is the event's qualified name. Two elements are declared, this one at
        // index 0 and "newAudioQualities" at index 1.
        PluginGeneratedSerialDescriptor generatedDescriptor = DescriptorFactory.create(
                "com.bitmovin.player.api.event.SourceEvent.AudioQualitiesChanged", null, 2, "oldAudioQualities",
                false);
        generatedDescriptor.addElement("newAudioQualities", false);
        descriptor = generatedDescriptor;
    }
}
