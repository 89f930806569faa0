/*
 * Serializes an ID3 BinaryFrame by copying its data, id and type into a BinaryFrameData and
 * handing that to BinaryFrameData's generated serializer. Deserializing is not supported and
 * always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.BinaryFrame;

import unnamed.ResourceHelper;

public final class BinaryFrameSerializer implements KSerializer {

    public static final BinaryFrameSerializer INSTANCE = new BinaryFrameSerializer();

    /**
     * Taken from BinaryFrameData's serializer so that the declared shape matches what encode
     * actually writes.
     */
    private static final SerialDescriptor descriptor = BinaryFrameData.Companion.serializer().getDescriptor();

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
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (BinaryFrame) obj);
    }

    @Override
    public Void deserialize(Decoder d) {
        // Throws the throwable that ResourceHelper.createHandle builds from the decoder and
        // message, so this method never returns a value.
        throw ResourceHelper.createHandle(d, "Deserializing of BinaryFrame not implemented");
    }
}
