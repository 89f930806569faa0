/*
 * Encodes a CommentFrame by copying its language, description, text, id and type into a
 * CommentFrameData and passing that to CommentFrameData's serializer, so the encoded shape is
 * whatever that serializer produces. getDescriptor returns the same serializer's descriptor, taken
 * once in the static block, which keeps the declared shape in step with what write emits.
 * deserialize throws the value built by ResourceHelper.createHandle instead of returning a result.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.CommentFrame;

import unnamed.ResourceHelper;

public final class CommentFrameSerializer implements KSerializer {
    public static final CommentFrameSerializer INSTANCE = new CommentFrameSerializer();
    private static final SerialDescriptor descriptor;

    private CommentFrameSerializer() {
    }

    static {
        SerialDescriptor descriptor2 = CommentFrameData.Companion.serializer().getDescriptor();
        descriptor = descriptor2;
    }

    public void write(Encoder encoder, CommentFrame value) {
        CommentFrameData commentFrameData = new CommentFrameData(value.language, value.description, value.text, value.id, value.getType());
        encoder.encodeSerializableValue(CommentFrameData.Companion.serializer(), commentFrameData);
    }


    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing CommentFrame not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (CommentFrame) obj);
    }
}
