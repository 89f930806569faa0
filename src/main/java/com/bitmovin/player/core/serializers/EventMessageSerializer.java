/*
 * Writes an EventMessage by copying its scheme id, value, duration, id, message data and type into
 * an EventMessageData, then encoding that with the data class's serializer. The descriptor comes
 * from the same serializer, so the declared shape matches what is written. Decoding is not
 * supported: deserialize always throws the exception that ResourceHelper.createHandle builds for
 * the decoder.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.emsg.EventMessage;

import unnamed.ResourceHelper;

public final class EventMessageSerializer implements KSerializer {
    public static final EventMessageSerializer INSTANCE = new EventMessageSerializer();
    private static final SerialDescriptor descriptor = EventMessageData.Companion.serializer().getDescriptor();

    private EventMessageSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, java.lang.Object o) {
        encodeEventMessage(encoder, (EventMessage) o);
    }

    public void encodeEventMessage(Encoder encoder, EventMessage value) {
        EventMessageData data = new EventMessageData(value.schemeIdUri, value.value, value.durationMs, value.id, value.messageData, value.getType());
        encoder.encodeSerializableValue(EventMessageData.Companion.serializer(), data);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing EventMessage not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
