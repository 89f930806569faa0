package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.metadata.scte.ScteMessage;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Serializer for ScteMessage that writes through ScteMessageSurrogate.
 */
public final class ScteMessageSerializer implements JsonDeserializer {
    public static final ScteMessageSerializer INSTANCE = new ScteMessageSerializer();
    /**
     * The descriptor is the surrogate's, so the shape it reports matches what write() emits.
     */
    private static final ElementDescriptor DESCRIPTOR = ScteMessageSurrogate.Companion.serializer().getDescriptor();

    private ScteMessageSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing ScteMessageSurrogate not implemented");
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (ScteMessage) obj);
    }

    public void write(Encoder encoder, ScteMessage scteMessage) {
        encoder.getClass();
        scteMessage.getClass();
        // Arguments must follow ScteMessageSurrogate's constructor order: key, value, then type.
        encoder.encodeSerializableValue(ScteMessageSurrogate.Companion.serializer(), new ScteMessageSurrogate(scteMessage.getKey(), scteMessage.getValue(), scteMessage.getType()));
    }
}
