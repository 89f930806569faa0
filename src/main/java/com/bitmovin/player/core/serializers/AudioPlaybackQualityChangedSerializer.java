/*
 * Converts PlayerEvent.AudioPlaybackQualityChanged to and from a two-element structure of old and
 * new AudioQuality, each handled by a contextual AudioQuality serializer. The layout matches the
 * source-level download-quality serializer, with the same element names "sourceQuality" and
 * "targetQuality", but it builds the player-level event. Both directions use the static
 * descriptor, and the indexes 0 and 1 must stay aligned with its element order. The decoder may
 * report elements in any order. A bit mask tracks which ones arrived, and the event is built only
 * when both did.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;

import kotlinx.serialization.ContextualSerializer;
import unnamed.DescriptorFactory;
import unnamed.FieldIndexErrors;
import unnamed.no;
import unnamed.q18;

/**
 * A {@link KSerializer} implementation that allows to serialize/deserialize the
 * {@link PlayerEvent.AudioPlaybackQualityChanged} event.
 */
public final class AudioPlaybackQualityChangedSerializer implements KSerializer {
    /**
     * Singleton instance; the private constructor prevents others.
     */
    public static final AudioPlaybackQualityChangedSerializer INSTANCE = new AudioPlaybackQualityChangedSerializer();

    private AudioPlaybackQualityChangedSerializer() {}

    /**
     * Generic entry point; the cast rejects any value that is not an AudioPlaybackQualityChanged
     * with ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.AudioPlaybackQualityChanged) value);
    }

    public void serialize(Encoder encoder, PlayerEvent.AudioPlaybackQualityChanged audioPlaybackQualityChanged) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder structure = encoder.c(descriptor);
        // Index 0 is the old playback quality, encoded under the name "sourceQuality".
        structure.D(descriptor, 0, new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0]),
                audioPlaybackQualityChanged.getOldAudioQuality());
        // Index 1 is the new playback quality, encoded as "targetQuality" after index 0.
        structure.D(descriptor, 1, new ContextualSerializer<>(q18.a(AudioQuality.class), null, new KSerializer[0]),
                audioPlaybackQualityChanged.getNewAudioQuality());
        structure.b(descriptor);
    }

    @Override
    public PlayerEvent.AudioPlaybackQualityChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder data = decoder.c(descriptor);
        // Bit value 1 records index 0 and 2 records index 1; OR-ing keeps earlier bits when an
        // index repeats.
        int seen = 0;
        AudioQuality oldSourceQuality = null;
        AudioQuality newSourceQuality = null;

        loop:
        while (true) {
            // The decoder's next element index drives the switch; -1 ends the loop.
            int index = data.p(descriptor);
            switch (index) {
                case -1: // no more elements
                    break loop;

                case 0:
                    // The previous value of this slot, null on the first read, is handed back with
                    // the read.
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

        // Called after the loop ends and before the missing-element check.
        data.b(descriptor);
        // both elements are required
        if (3 != (seen & 3)) {
            // Example: input with neither element leaves seen at 0; 0 & 3 is 0, so this branch
            // runs with 0 and 3.
            no.h(seen, 3, descriptor);
            throw null;
        }
        // Only reached with seen equal to 3, so each quality slot was decoded.
        return new PlayerEvent.AudioPlaybackQualityChanged(oldSourceQuality, newSourceQuality);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Two elements are declared, "sourceQuality" here and "targetQuality" below; the count 2
        // must agree with them and with the indexes in serialize and deserialize.
        PluginGeneratedSerialDescriptor generatedDescriptor = DescriptorFactory.create(
                "com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged", null, 2, "sourceQuality",
                false);
        generatedDescriptor.addElement("targetQuality", false);
        descriptor = generatedDescriptor;
    }
}
