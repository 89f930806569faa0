/*
 * Converts PlayerEvent.CastPlaybackFinished, which carries no data, to and from an empty
 * structure. The descriptor declares zero elements. deserialize therefore accepts only input with
 * no elements, and write opens and closes a structure with nothing inside. In a JSON format that
 * is an empty object.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.SerializationErrors;

public final class CastPlaybackFinishedSerializer implements KSerializer {
    public static final CastPlaybackFinishedSerializer INSTANCE = new CastPlaybackFinishedSerializer();
    /**
     * The last constructor argument is the element count, here 0, and no addElement calls follow.
     */
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPlaybackFinished", null, 0);

    private CastPlaybackFinishedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.CastPlaybackFinished deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // One read is enough: with no elements declared, the decoder must report -1 at once.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        // Any element found in the input goes to SerializationErrors.throwUnknownIndex, and no
        // event is built.
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        // Builds a new instance each time; nothing is read from the input.
        return new PlayerEvent.CastPlaybackFinished();
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.CastPlaybackFinished) obj);
    }

    public void write(Encoder encoder, PlayerEvent.CastPlaybackFinished castPlaybackFinished) {
        // A null encoder or event throws NullPointerException here, even though the event's
        // contents are never read.
        encoder.getClass();
        castPlaybackFinished.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        // Begins and ends the structure with nothing in between.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
