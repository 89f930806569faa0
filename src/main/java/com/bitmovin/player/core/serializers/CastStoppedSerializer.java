/*
 * Converts PlayerEvent.CastStopped to and from an empty structure, because the event carries no
 * fields. write opens and closes the structure with nothing in between. deserialize accepts the
 * structure only when the first index read is the -1 end marker, and then returns a fresh event.
 * The zero-element descriptor is created once at class load.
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

public final class CastStoppedSerializer implements KSerializer {
    public static final CastStoppedSerializer INSTANCE = new CastStoppedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private CastStoppedSerializer() {
    }

    @Override
    public PlayerEvent.CastStopped deserialize(final Decoder decoder) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        // With no elements declared, one read is enough. Any index other than -1 means the input
        // holds an element this type does not have.
        int index = compositeDecoder.decodeElementIndex(serialDesc);
        if(index == -1) {
            compositeDecoder.endStructure(serialDesc);
            return new PlayerEvent.CastStopped();
        }
        // Unknown content is passed to the handler, and null is returned if the handler comes
        // back. No event is built on this path.
        InvalidIndexHandler.reportInvalidIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return CastStoppedSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.CastStopped)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.CastStopped value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // Nothing is written between begin and end, so JSON output, for example, is an empty
        // object.
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // Constructed directly with an element count of 0, because there is no first element to
        // register.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStopped", null, 0);
        descriptor = classDescriptor;
    }
}
