package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.metadata.id3.GeobFrame;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Serializer for GeobFrame that writes through GeobFrameSurrogate.
 */
public final class GeobFrameSerializer implements JsonDeserializer {
    public static final GeobFrameSerializer INSTANCE = new GeobFrameSerializer();
    /**
     * The descriptor is the surrogate's, so the shape it reports matches what write() emits.
     */
    private static final ElementDescriptor DESCRIPTOR = GeobFrameSurrogate.Companion.serializer().getDescriptor();

    private GeobFrameSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing GeobFrame not implemented");
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (GeobFrame) obj);
    }

    public void write(Encoder encoder, GeobFrame geobFrame) {
        encoder.getClass();
        geobFrame.getClass();
        // Arguments must follow GeobFrameSurrogate's constructor order: mimeType, filename,
        // description, data, id, then type.
        encoder.encodeSerializableValue(GeobFrameSurrogate.Companion.serializer(), new GeobFrameSurrogate(geobFrame.mimeType, geobFrame.filename, geobFrame.description, geobFrame.data, geobFrame.id, geobFrame.getType()));
    }
}
