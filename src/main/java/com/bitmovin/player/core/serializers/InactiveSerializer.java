/*
 * Converts PlayerEvent.Inactive, an event with no fields, to and from an empty structure. Encoding
 * opens and closes the structure. Decoding accepts only an immediate end marker and returns a new
 * Inactive.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.SerialErrors;

/**
 * @see PlayerEvent.Inactive
 */
public final class InactiveSerializer implements KSerializer {
    public static final InactiveSerializer INSTANCE = new InactiveSerializer();

    /**
     * Zero elements, so decodeElementIndex should yield nothing but the end marker.
     */
    private static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Inactive", null, 0);

    private InactiveSerializer() {
    }

    @Override
    public PlayerEvent.Inactive deserialize(Decoder decoder) {
        // decodeElementIndex is called once. Any index other than -1, for example a stray key
        // reported as 0, goes to throwUnknownIndex, and null is returned if that call comes back.
        // endStructure runs only on the success path.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        int index = dec.decodeElementIndex(getDescriptor());
        // The structure has no elements, so only the end of input is expected
        if (index == -1) {
            dec.endStructure(getDescriptor());
            return new PlayerEvent.Inactive();
        }
        SerialErrors.throwUnknownIndex(index);
        return null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeInactive(encoder, (PlayerEvent.Inactive) value);
    }

    public void encodeInactive(Encoder encoder, PlayerEvent.Inactive value) {
        // The structure is still opened and closed, so a format such as JSON writes an empty
        // object rather than nothing.
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        composite.endStructure(getDescriptor());
    }
}
