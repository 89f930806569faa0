package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.metadata.id3.BinaryFrame;

import unnamed.Decoder;
import unnamed.Encoder;
import unnamed.ElementDescriptor;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Write-only: a BinaryFrame is copied into BinaryFrameData and written with that class's
 * serializer.
 */
public final class BinaryFrameSerializer implements JsonDeserializer {

    public static final BinaryFrameSerializer INSTANCE = new BinaryFrameSerializer();

    /**
     * The descriptor comes from BinaryFrameData, so it describes exactly what encode writes.
     */
    private static final ElementDescriptor descriptor = BinaryFrameData.Companion.serializer().getDescriptor();

    private BinaryFrameSerializer() {}

    public void encode(Encoder encoder, BinaryFrame value) {
        BinaryFrameData data = new BinaryFrameData(
                value.data,
                value.id,
                value.getType()
        );
        encoder.encodeSerializableValue(BinaryFrameData.Companion.serializer(), data);
    }


    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (BinaryFrame) obj);
    }

    @Override
    public Void deserialize(Decoder d) {
        throw ResourceHelper.createHandle(d, "Deserializing of BinaryFrame not implemented");
    }
}
