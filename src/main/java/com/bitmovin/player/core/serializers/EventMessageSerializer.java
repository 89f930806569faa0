package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.metadata.emsg.EventMessage;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Encode-only serializer: an EventMessage, including its type, is copied into EventMessageData and
 * written with that class's serializer.
 */
public final class EventMessageSerializer implements JsonDeserializer {
    public static final EventMessageSerializer INSTANCE = new EventMessageSerializer();
    private static final ElementDescriptor descriptor = EventMessageData.Companion.serializer().getDescriptor();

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

    /**
     * Always throws, so an EventMessage cannot be read back.
     */
    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing EventMessage not implemented");
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }
}
