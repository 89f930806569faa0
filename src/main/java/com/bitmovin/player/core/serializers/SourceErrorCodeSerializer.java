package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.deficiency.SourceErrorCode;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.PrimitiveDescriptors;
import unnamed.PrimitiveKinds;
import unnamed.ResourceHelper;

/**
 * Encodes a SourceErrorCode as a plain string taken from getValue(). The primitive string
 * descriptor lets it appear as an element inside other structures.
 */
public final class SourceErrorCodeSerializer implements JsonDeserializer {
    public static final SourceErrorCodeSerializer INSTANCE = new SourceErrorCodeSerializer();
    private static final ElementDescriptor descriptor = PrimitiveDescriptors.createPrimitive("SourceErrorCode", PrimitiveKinds.StringKind.INSTANCE);

    private SourceErrorCodeSerializer() {
    }


    @Override
    public Void deserialize(Decoder decoder) {
        // Decoding always throws; only the write direction is supported.
        throw ResourceHelper.createHandle(decoder, "Deserialization of SourceErrorCode not implemented");
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (SourceErrorCode) obj);
    }

    public void write(Encoder encoder, SourceErrorCode value) {
        encoder.encodeString(value.getValue());
    }
}
