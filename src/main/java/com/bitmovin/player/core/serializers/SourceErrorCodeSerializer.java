/*
 * Serializer that reduces a SourceErrorCode to a single int. SourceEventErrorSerializer uses it as
 * the element serializer for its code field.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlin.NotImplementedError;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.SourceErrorCode;


/**
 * Encodes a SourceErrorCode as its bare int value taken from getValue(). The primitive int
 * descriptor lets it appear as an element inside other structures.
 */
public final class SourceErrorCodeSerializer implements KSerializer {
    public static final SourceErrorCodeSerializer INSTANCE = new SourceErrorCodeSerializer();
    /**
     * The descriptor is named SourceErrorCode and has kind INT, which matches the encodeInt call
     * in write, so formats see one plain number.
     */
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("SourceErrorCode", PrimitiveKind.INT.INSTANCE);

    private SourceErrorCodeSerializer() {
    }


    @Override
    public Void deserialize(Decoder decoder) {
        throw new NotImplementedError("An operation is not implemented: " + "Deserialization of SourceErrorCode not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        write(encoder, (SourceErrorCode) value);
    }

    public void write(Encoder encoder, SourceErrorCode value) {
        // No structure is opened, so the int is the whole encoding. For example, a code whose
        // getValue() is 42 is written as 42 and nothing else.
        encoder.encodeInt(value.getValue());
    }
}
