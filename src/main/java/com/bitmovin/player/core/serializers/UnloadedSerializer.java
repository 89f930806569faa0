/*
 * Serializes the Unloaded source event, which holds no state, as a structure with nothing inside.
 * A zero-element descriptor named after the event class backs all three operations. encodeUnloaded
 * begins and ends the structure back to back, and deserialize reads it back into a new Unloaded.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.SourceEvent;

import unnamed.SerializationErrors;

public final class UnloadedSerializer implements KSerializer {
    public static final UnloadedSerializer INSTANCE = new UnloadedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Unloaded", null, 0);

    private UnloadedSerializer() {
    }

    @Override
    public SourceEvent.Unloaded deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // The first index requested must already be DECODE_DONE (-1). Any element index, such as 0
        // from input carrying a stray field, cannot belong to this descriptor and is passed to
        // throwUnknownIndex, so the structure is not closed.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new SourceEvent.Unloaded();
            default:
                SerializationErrors.throwUnknownIndex(index);
                return null;
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeUnloaded(encoder, (SourceEvent.Unloaded) value);
    }

    public void encodeUnloaded(Encoder encoder, SourceEvent.Unloaded value) {
        SerialDescriptor descriptor = getDescriptor();
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }
}
