/*
 * Writes a GeobFrame by putting its mimeType, filename, description, data, id and type into a
 * GeobFrameSurrogate and encoding that with the surrogate's own serializer. The descriptor comes
 * from the same surrogate serializer, so the schema it reports matches the shape that is written.
 * Reading is not supported.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.GeobFrame;

import unnamed.ResourceHelper;

public final class GeobFrameSerializer implements KSerializer {
    public static final GeobFrameSerializer INSTANCE = new GeobFrameSerializer();
    /**
     * Taken from the surrogate serializer, not built here, so it describes exactly what write
     * produces.
     */
    private static final SerialDescriptor DESCRIPTOR = GeobFrameSurrogate.Companion.serializer().getDescriptor();

    private GeobFrameSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public Void deserialize(Decoder decoder) {
        // Always throws the value built by ResourceHelper.createHandle; no GeobFrame is ever
        // returned.
        throw ResourceHelper.createHandle(decoder, "Deserializing GeobFrame not implemented");
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (GeobFrame) obj);
    }

    public void write(Encoder encoder, GeobFrame geobFrame) {
        // A null encoder or frame throws NullPointerException before the surrogate is built.
        encoder.getClass();
        geobFrame.getClass();
        encoder.encodeSerializableValue(GeobFrameSurrogate.Companion.serializer(), new GeobFrameSurrogate(geobFrame.mimeType, geobFrame.filename, geobFrame.description, geobFrame.data, geobFrame.id, geobFrame.getType()));
    }
}
