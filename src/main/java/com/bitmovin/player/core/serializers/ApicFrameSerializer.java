/*
 * Encode-only serializer for ID3 ApicFrame values. serialize copies the frame's MIME type,
 * description, picture type, picture data, id and type into an ApicFrameSurrogate and encodes it
 * with the surrogate's serializer. The descriptor is taken from that same surrogate, so the
 * declared shape matches what is written. Decoding always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.ApicFrame;

import unnamed.ResourceHelper;

public final class ApicFrameSerializer implements KSerializer {
    public static final ApicFrameSerializer INSTANCE = new ApicFrameSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Computed once at class load. It must remain the surrogate's descriptor, because
        // serialize writes the surrogate and not the frame.
        SerialDescriptor elementDescriptor = ApicFrameSurrogate.Companion.serializer().getDescriptor();
        descriptor = elementDescriptor;
    }

    private ApicFrameSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public Void deserialize(Decoder decoder) {
        // Throws the object built from the decoder and message, so decoding never yields an
        // ApicFrame; the Void return type reflects that.
        throw ResourceHelper.createHandle(decoder, "Deserializing ApicFrame not implemented");
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, ApicFrame value) {
        encoder.encodeSerializableValue(ApicFrameSurrogate.Companion.serializer(), new ApicFrameSurrogate(value.mimeType, value.description, value.pictureType, value.pictureData, value.id, value.getType()));
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (ApicFrame) value);
    }
}
