/*
 * Serializes PlayerEvent.StallStarted as an empty structure. Encoding writes only the begin and
 * end of the structure, and decoding accepts only a structure that ends immediately and returns a
 * new StallStarted.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;

public final class StallStartedSerializer implements KSerializer {
    public static final StallStartedSerializer INSTANCE = new StallStartedSerializer();
    /**
     * Declares zero elements, so only the end marker is expected from the decoder.
     */
    private static final SerialDescriptorImpl descriptor = new SerialDescriptorImpl("com.bitmovin.player.api.event.PlayerEvent.StallStarted", null, 0);

    private StallStartedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public PlayerEvent.StallStarted deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        int index = compositeDecoder.decodeElementIndex(desc);
        // Each decode creates a new event; no instance is shared between calls.
        if (index == -1) {
            compositeDecoder.endStructure(desc);
            return new PlayerEvent.StallStarted();
        }
        // Any element present in the input is passed to throwUnknownIndex, since the descriptor
        // declares none.
        SerializationHelper.throwUnknownIndex(index);
        return null;
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.StallStarted) value);
    }

    public void serialize(Encoder encoder, PlayerEvent.StallStarted value) {
        SerialDescriptor desc = getDescriptor();
        // Nothing from value is written, so all StallStarted events encode the same way.
        encoder.beginStructure(desc).endStructure(desc);
    }
}
