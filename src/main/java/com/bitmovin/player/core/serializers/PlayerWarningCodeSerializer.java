package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.deficiency.PlayerWarningCode;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.PrimitiveDescriptors;
import unnamed.PrimitiveKind;
import unnamed.ResourceHelper;

/**
 * Writes a PlayerWarningCode as its bare int value, matching the IntKind descriptor. Reading
 * always throws.
 */
public final class PlayerWarningCodeSerializer implements JsonDeserializer {

    public static final PlayerWarningCodeSerializer INSTANCE = new PlayerWarningCodeSerializer();

    private static final ElementDescriptor descriptor = PrimitiveDescriptors.create(
            "PlayerWarningCode",
            PrimitiveKind.IntKind.INSTANCE
        );

    private PlayerWarningCodeSerializer() {}

    public void encode(Encoder encoder, PlayerWarningCode value) {
        encoder.encodeInt(value.getValue());
    }


    @Override
    public ElementDescriptor getDescriptor() {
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
