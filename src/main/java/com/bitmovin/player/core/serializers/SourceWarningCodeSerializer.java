/*
 * Writes a SourceWarningCode as a bare int taken from getValue, under a primitive INT descriptor
 * named SourceWarningCode. Reading one back fails with a NotImplementedError.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlin.NotImplementedError;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.SourceWarningCode;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class SourceWarningCodeSerializer implements KSerializer {
    public static final SourceWarningCodeSerializer INSTANCE = new SourceWarningCodeSerializer();
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("SourceWarningCode", PrimitiveKind.INT.INSTANCE);

    @Override
    public Void deserialize(Decoder decoder) {
        throw new NotImplementedError("An operation is not implemented: " + "Deserialization of SourceWarningCode not implemented");
    }

    private SourceWarningCodeSerializer() {
    }

    public void serialize(Encoder encoder, SourceWarningCode value) {
        // Only the int from getValue is written, so two codes that share a value encode
        // identically.
        encoder.encodeInt(value.getValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceWarningCode) value);
    }
}
