/*
 * Writes a PlayerWarningCode as a bare int taken from getValue(), under a primitive INT descriptor
 * named PlayerWarningCode. Reading one back is not supported and always throws
 * NotImplementedError.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlin.NotImplementedError;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class PlayerWarningCodeSerializer implements KSerializer {

    public static final PlayerWarningCodeSerializer INSTANCE = new PlayerWarningCodeSerializer();

    /**
     * The INT primitive kind tells formats to expect a plain number rather than a structure or an
     * enum name.
     */
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor(
            "PlayerWarningCode",
            PrimitiveKind.INT.INSTANCE
        );

    private PlayerWarningCodeSerializer() {}

    public void encode(Encoder encoder, PlayerWarningCode value) {
        encoder.encodeInt(value.getValue());
    }


    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerWarningCode) value);
    }

    @Override
    public Void deserialize(Decoder d) {
        throw new NotImplementedError("An operation is not implemented: " + "Deserialization of PlayerWarningCode not implemented");
    }
}
