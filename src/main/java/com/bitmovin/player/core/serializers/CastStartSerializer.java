/*
 * Converts PlayerEvent.CastStart, which has no fields, to and from an empty structure. The
 * descriptor declares no elements. deserialize rejects any input element and returns a new event.
 * write only opens and closes the structure, which in a JSON format is an empty object.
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

public final class CastStartSerializer implements KSerializer {
    public static final CastStartSerializer INSTANCE = new CastStartSerializer();
    /**
     * The element count of 0 means the decoder may not yield any element index.
     */
    private static final PluginGeneratedSerialDescriptor DESCRIPTOR = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStart", null, 0);

    private CastStartSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.CastStart deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        CompositeDecoder beginStructure = decoder.beginStructure(elementDescriptor);
        // One read suffices: an empty structure reports -1 straight away.
        int decodeElementIndex = beginStructure.decodeElementIndex(elementDescriptor);
        // An element in the input, whatever its index, goes to
        // SerializationErrors.throwUnknownIndex, and no event is built.
        if (decodeElementIndex != -1) {
            SerializationErrors.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(elementDescriptor);
        // Returns a new instance; no input value is used.
        return new PlayerEvent.CastStart();
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.CastStart) obj);
    }

    public void write(Encoder encoder, PlayerEvent.CastStart castStart) {
        // A null encoder or event throws NullPointerException before encoding starts.
        encoder.getClass();
        castStart.getClass();
        SerialDescriptor elementDescriptor = DESCRIPTOR;
        // Writes an empty structure: begin immediately followed by end.
        encoder.beginStructure(elementDescriptor).endStructure(elementDescriptor);
    }
}
