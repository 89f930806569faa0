/*
 * Writes a ScteMessage by putting its key, value and type into a ScteMessageSurrogate and encoding
 * that with the surrogate's serializer. The descriptor is taken from that same serializer, so the
 * reported schema matches what is written. Only serialization works; deserialize always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.scte.ScteMessage;

import unnamed.ResourceHelper;

public final class ScteMessageSerializer implements KSerializer {
    public static final ScteMessageSerializer INSTANCE = new ScteMessageSerializer();
    /**
     * Borrowed from the surrogate serializer, so it lines up with the shape that write emits.
     */
    private static final SerialDescriptor DESCRIPTOR = ScteMessageSurrogate.Companion.serializer().getDescriptor();

    private ScteMessageSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public Void deserialize(Decoder decoder) {
        // Always throws the value built by ResourceHelper.createHandle; no ScteMessage is
        // produced.
        throw ResourceHelper.createHandle(decoder, "Deserializing ScteMessageSurrogate not implemented");
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (ScteMessage) obj);
    }

    public void write(Encoder encoder, ScteMessage scteMessage) {
        // A null encoder or message throws NullPointerException before the surrogate is built.
        encoder.getClass();
        scteMessage.getClass();
        encoder.encodeSerializableValue(ScteMessageSurrogate.Companion.serializer(), new ScteMessageSurrogate(scteMessage.getKey(), scteMessage.getValue(), scteMessage.getType()));
    }
}
