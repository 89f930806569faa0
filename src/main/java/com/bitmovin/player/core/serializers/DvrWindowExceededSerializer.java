/*
 * Handles the DvrWindowExceeded player event, which has no properties, by writing an empty
 * structure and decoding it back into a new event. The plugin-generated descriptor has zero
 * elements and is shared by getDescriptor, deserialize and encodeDvrWindowExceeded. serialize only
 * casts the value and forwards it.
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

public final class DvrWindowExceededSerializer implements KSerializer {
    public static final DvrWindowExceededSerializer INSTANCE = new DvrWindowExceededSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DvrWindowExceeded", null, 0);

    private DvrWindowExceededSerializer() {
    }

    @Override
    public PlayerEvent.DvrWindowExceeded deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // A single decodeElementIndex call is enough, because an empty structure yields
        // DECODE_DONE (-1) at once, after which the structure is closed and the event built. Any
        // other index means the input has a field this event lacks, and throwUnknownIndex rejects
        // it.
        int index = input.decodeElementIndex(descriptor);
        switch (index) {
            case -1:
                input.endStructure(descriptor);
                return new PlayerEvent.DvrWindowExceeded();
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
        encodeDvrWindowExceeded(encoder, (PlayerEvent.DvrWindowExceeded) value);
    }

    public void encodeDvrWindowExceeded(Encoder encoder, PlayerEvent.DvrWindowExceeded value) {
        SerialDescriptor descriptor = getDescriptor();
        encoder.beginStructure(descriptor).endStructure(descriptor);
    }
}
