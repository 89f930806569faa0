/*
 * Converts PlayerEvent.Muted, which carries no data, to and from an empty structure. Serialization
 * opens a structure for the zero-element descriptor and ends it at once. Deserialization accepts
 * only an immediate end-of-elements signal. Any element index at all is reported as unknown.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.FieldIndexErrors;

/**
 * A {@link KSerializer} implementation that allows to serialize/deserialize the {@link PlayerEvent.Muted}
 * event.
 */
public final class MutedSerializer implements KSerializer {
    /**
     * Singleton; the private constructor keeps it the only instance.
     */
    public static final MutedSerializer INSTANCE = new MutedSerializer();

    private MutedSerializer() {}

    /**
     * Casts to Muted; any other type fails with ClassCastException.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.Muted) value);
    }

    /**
     * The argument is not read, because a Muted event has nothing to encode.
     */
    public void serialize(Encoder encoder, PlayerEvent.Muted muted) {
        SerialDescriptor descriptor = getDescriptor();
        encoder.c(descriptor).b(descriptor);
    }

    @Override
    public PlayerEvent.Muted deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder data = decoder.c(descriptor);
        // Example: an empty object makes the first call return -1, which yields a new Muted. Any
        // index such as 0 goes to FieldIndexErrors.unknownIndex.
        int index = data.p(descriptor);
        // the event has no elements
        if (index == -1) {
            data.b(descriptor);
            return new PlayerEvent.Muted();
        }
        FieldIndexErrors.unknownIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Zero elements, created directly rather than through DescriptorFactory, since no element
     * names are needed.
     */
    private static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Muted", null, 0);
}
