package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.ClassSerialDescriptor;
import unnamed.JsonDeserializer;
import unnamed.Encoder;
import unnamed.InvalidIndexHandler;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;

/**
 * Serializer for CastStopped, which has no elements. It writes an empty structure.
 */
public final class CastStoppedSerializer implements JsonDeserializer {
    public static final CastStoppedSerializer INSTANCE = new CastStoppedSerializer();
    private static final ClassSerialDescriptor descriptor;

    private CastStoppedSerializer() {
    }

    @Override
    public PlayerEvent.CastStopped deserialize(final Decoder decoder) {
        ElementDescriptor serialDesc = this.getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        // Only one index is read. An empty object gives -1 and produces a fresh CastStopped.
        int index = compositeDecoder.decodeElementIndex(serialDesc);
        if(index == -1) {
            compositeDecoder.endStructure(serialDesc);
            return new PlayerEvent.CastStopped();
        }
        // Any element that is present is reported as an invalid index, and null is returned
        // without ending the structure.
        InvalidIndexHandler.reportInvalidIndex(index);
        return null;
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return CastStoppedSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.CastStopped)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.CastStopped value) {
        ElementDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // The descriptor has zero elements, so no names are added.
        ClassSerialDescriptor classDescriptor = new ClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStopped", null, 0);
        descriptor = classDescriptor;
    }
}
