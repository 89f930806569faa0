/*
 * Converts SourceEvent.AudioDownloadQualityChanged to and from a two-element structure that holds
 * the old and new AudioQuality, each passed through a ContextualSerializer for AudioQuality.
 * Serialization and deserialization share one static descriptor, so the element indexes 0 and 1
 * used in both must follow its element order, "sourceQuality" then "targetQuality".
 * Deserialization takes elements in whatever order the decoder reports them and marks each one in
 * a bit mask. It builds the event only once both bits are set.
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
import unnamed.DescriptorFactory;
import unnamed.FieldIndexErrors;
import unnamed.no;
import unnamed.q18;

/**
 * A {@link KSerializer} implementation that allows to serialize/deserialize the
 * {@link SourceEvent.AudioDownloadQualityChanged} event.
 */
public final class AudioDownloadQualityChangedSerializer implements KSerializer {
    /**
     * The only instance, since the constructor is private; callers use this singleton.
     */
    public static final AudioDownloadQualityChangedSerializer INSTANCE = new AudioDownloadQualityChangedSerializer();

    private AudioDownloadQualityChangedSerializer() {}

    /**
     * Untyped KSerializer entry point; the cast throws ClassCastException for any value that is
     * not an AudioDownloadQualityChanged.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.AudioDownloadQualityChanged) value);
    }

    public void serialize(Encoder encoder, SourceEvent.AudioDownloadQualityChanged audioDownloadQualityChanged) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder structure = encoder.c(descriptor);
        // Index 0 carries the old quality under the serial name "sourceQuality", so the encoded
        // names differ from the getter names. The concrete AudioQuality format is looked up
        // contextually in the serializers module in use.
        structure.D(descriptor, 0, new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0]),
                audioDownloadQualityChanged.getOldAudioQuality());
        // Index 1 carries the new quality as "targetQuality" and is written after index 0, in
        // descriptor order.
        structure.D(descriptor, 1, new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0]),
                audioDownloadQualityChanged.getNewAudioQuality());
        structure.b(descriptor);
    }

    @Override
    public SourceEvent.AudioDownloadQualityChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder data = decoder.c(descriptor);
        // Bit mask of elements read: bit value 1 for index 0 and 2 for index 1, so 3 means both
        // arrived.
        int seen = 0;
        AudioQuality oldSourceQuality = null;
        AudioQuality newSourceQuality = null;

        // The label lets the -1 case leave the while loop and not only the switch.
        loop:
        while (true) {
            int index = data.p(descriptor);
            switch (index) {
                case -1: // no more elements
                    break loop;

                case 0:
                    // The value read so far is passed back as the last argument; it is null on the
                    // first read of this index.
                    oldSourceQuality = data.i(descriptor, 0,
                            new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0]),
                            oldSourceQuality);
                    seen |= 1;
                    break;

                case 1:
                    newSourceQuality = data.i(descriptor, 1,
                            new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0]),
                            newSourceQuality);
                    seen |= 2;
                    break;

                default:
                    FieldIndexErrors.unknownIndex(index);
                    return null;
            }
        }

        // Runs once the decoder has reported -1, before the required-element check, whether or not
        // both elements were seen.
        data.b(descriptor);
        // both elements are required
        if (3 != (seen & 3)) {
            // Example: if only "targetQuality" was present, seen is 2, 2 & 3 is 2, and this branch
            // runs with the mask 2 against the expected 3.
            no.h(seen, 3, descriptor);
            throw null;
        }
        // Reached only when both bits are set, so both slots were read.
        return new SourceEvent.AudioDownloadQualityChanged(oldSourceQuality, newSourceQuality);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serial name is the event's fully qualified name, and the element count 2 must match
        // the one element named here plus the one added below.
        PluginGeneratedSerialDescriptor generatedDescriptor = DescriptorFactory.create(
                "com.bitmovin.player.api.event.SourceEvent.AudioDownloadQualityChanged", null, 2, "sourceQuality",
                false);
        generatedDescriptor.addElement("targetQuality", false);
        descriptor = generatedDescriptor;
    }
}
