package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.metadata.id3.ApicFrame;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Write-only serializer. The schema is taken from the surrogate, so it always matches what
 * serialize emits.
 */
public final class ApicFrameSerializer implements JsonDeserializer {
    public static final ApicFrameSerializer INSTANCE = new ApicFrameSerializer();
    private static final ElementDescriptor descriptor;

    static {
        ElementDescriptor elementDescriptor = ApicFrameSurrogate.Companion.serializer().getDescriptor();
        descriptor = elementDescriptor;
    }

    private ApicFrameSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public Void deserialize(Decoder decoder) {
        // Decoding always throws, so an ApicFrame cannot be read back through this serializer.
        throw ResourceHelper.createHandle(decoder, "Deserializing ApicFrame not implemented");
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, ApicFrame value) {
        // Only the listed fields are copied into the surrogate. Anything else on the frame is not
        // written.
        encoder.encodeSerializableValue(ApicFrameSurrogate.Companion.serializer(), new ApicFrameSurrogate(value.mimeType, value.description, value.pictureType, value.pictureData, value.id, value.getType()));
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (ApicFrame) value);
    }
}
