package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.metadata.id3.CommentFrame;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Write-only serializer. A CommentFrame is copied into CommentFrameData and encoded with that
 * class's serializer.
 */
public final class CommentFrameSerializer implements JsonDeserializer {
    public static final CommentFrameSerializer INSTANCE = new CommentFrameSerializer();
    private static final ElementDescriptor descriptor;

    private CommentFrameSerializer() {
    }

    static {
        // The descriptor is taken from CommentFrameData so it describes the shape that write
        // actually emits.
        ElementDescriptor descriptor2 = CommentFrameData.Companion.serializer().getDescriptor();
        descriptor = descriptor2;
    }

    public void write(Encoder encoder, CommentFrame value) {
        CommentFrameData commentFrameData = new CommentFrameData(value.language, value.description, value.text, value.id, value.getType());
        encoder.encodeSerializableValue(CommentFrameData.Companion.serializer(), commentFrameData);
    }


    @Override
    public Void deserialize(Decoder decoder) {
        // Reading a CommentFrame always throws, and the Void return type means no value is ever
        // produced.
        throw ResourceHelper.createHandle(decoder, "Deserializing CommentFrame not implemented");
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (CommentFrame) obj);
    }
}
