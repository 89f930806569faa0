package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.metadata.id3.PrivFrame;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Encode-only serializer: a PrivFrame is copied into PrivFrameData and written with that class's
 * serializer.
 */
public final class PrivFrameSerializer implements JsonDeserializer {
    public static final PrivFrameSerializer INSTANCE = new PrivFrameSerializer();
    /**
     * Uses the PrivFrameData descriptor so the advertised shape matches what encodePrivFrame
     * writes.
     */
    private static final ElementDescriptor descriptor = PrivFrameData.Companion.serializer().getDescriptor();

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

    /**
     * Always throws, so a PrivFrame can never be read back.
     */
    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing PrivFrame not implemented");
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }
}
