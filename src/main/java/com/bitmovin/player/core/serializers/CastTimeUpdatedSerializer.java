/*
 * Converts PlayerEvent.CastTimeUpdated to and from an empty structure, since the event has no
 * fields. deserialize reads one element index. If it is the -1 end marker, it closes the structure
 * and returns a new event; any other index is reported as invalid. write only begins and ends the
 * structure. The descriptor, declared with 0 elements, is set once at class load.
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

import unnamed.InvalidIndexHandler;

public final class CastTimeUpdatedSerializer implements KSerializer {
    public static final CastTimeUpdatedSerializer INSTANCE = new CastTimeUpdatedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private CastTimeUpdatedSerializer() {
    }

    @Override
    public PlayerEvent.CastTimeUpdated deserialize(final Decoder decoder) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        // A -1 on the first read is the only valid input. For example, an empty JSON object yields
        // a new event.
        int index = compositeDecoder.decodeElementIndex(serialDesc);
        if(index == -1) {
            compositeDecoder.endStructure(serialDesc);
            return new PlayerEvent.CastTimeUpdated();
        }
        // An index such as 0 has no slot in this descriptor, so it is reported, and null is
        // returned if the handler returns.
        InvalidIndexHandler.reportInvalidIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return CastTimeUpdatedSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.CastTimeUpdated)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.CastTimeUpdated value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // Closing at once keeps the output in step with the decoder, which rejects any element.
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // With 0 declared elements, no addElement calls follow.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated", null, 0);
        descriptor = classDescriptor;
    }
}
