package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.SourceErrorCode;

import unnamed.PrimitiveDescriptors;
import unnamed.PrimitiveKinds;
import unnamed.ResourceHelper;

/**
 * Encodes a SourceErrorCode as a plain string taken from getValue(). The primitive string
 * descriptor lets it appear as an element inside other structures.
 */
public final class SourceErrorCodeSerializer implements KSerializer {
    public static final SourceErrorCodeSerializer INSTANCE = new SourceErrorCodeSerializer();
    private static final SerialDescriptor descriptor = PrimitiveDescriptors.createPrimitive("SourceErrorCode", PrimitiveKinds.StringKind.INSTANCE);

    private SourceErrorCodeSerializer() {
    }


    @Override
    public Void deserialize(Decoder decoder) {
        // Decoding always throws; only the write direction is supported.
        throw ResourceHelper.createHandle(decoder, "Deserialization of SourceErrorCode not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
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
