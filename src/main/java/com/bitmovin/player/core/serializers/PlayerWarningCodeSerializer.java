package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;

import unnamed.PrimitiveDescriptors;
import kotlinx.serialization.descriptors.PrimitiveKind;
import unnamed.ResourceHelper;

/**
 * Writes a PlayerWarningCode as its bare int value, matching the IntKind descriptor. Reading
 * always throws.
 */
public final class PlayerWarningCodeSerializer implements KSerializer {

    public static final PlayerWarningCodeSerializer INSTANCE = new PlayerWarningCodeSerializer();

    private static final SerialDescriptor descriptor = PrimitiveDescriptors.create(
            "PlayerWarningCode",
            PrimitiveKind.IntKind.INSTANCE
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
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (PlayerWarningCode) obj);
    }

    @Override
    public Void deserialize(Decoder d) {
        throw ResourceHelper.createHandle(d, "Deserialization of PlayerWarningCode not implemented");
    }
}
