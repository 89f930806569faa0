/*
 * Encodes a PrivFrame one way by copying its owner, private data, id and type into a PrivFrameData
 * and passing that to PrivFrameData's serializer, whose descriptor this serializer also reports.
 * deserialize decodes nothing and throws what ResourceHelper.createHandle returns for the decoder
 * and a not-implemented message, so PrivFrame values can be written but not read back.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.PrivFrame;

import unnamed.ResourceHelper;

public final class PrivFrameSerializer implements KSerializer {
    public static final PrivFrameSerializer INSTANCE = new PrivFrameSerializer();
    private static final SerialDescriptor descriptor = PrivFrameData.Companion.serializer().getDescriptor();

    private PrivFrameSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, java.lang.Object o) {
        encodePrivFrame(encoder, (PrivFrame) o);
    }

    public void encodePrivFrame(Encoder encoder, PrivFrame value) {
        PrivFrameData data = new PrivFrameData(value.owner, value.privateData, value.id, value.getType());
        encoder.encodeSerializableValue(PrivFrameData.Companion.serializer(), data);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing PrivFrame not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
