/*
 * Converts PlayerEvent.AdQuartile to and from a one-element structure. Its single field, quartile,
 * is written and read through an EnumSerializer over AdQuartile.values(). serialize casts its
 * argument and hands it to encodeAdQuartile. deserialize reads until the end marker and builds the
 * event only after checking that the quartile bit was set.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.AdQuartile;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.DescriptorFactory;
import kotlinx.serialization.internal.EnumSerializer;
import unnamed.SerialErrors;
import unnamed.UtilsKt;

/**
 * Serializes and deserializes [PlayerEvent.AdQuartile]
 */
public final class AdQuartileSerializer implements KSerializer {
    public static final AdQuartileSerializer INSTANCE = new AdQuartileSerializer();

    /**
     * A single required element, "quartile", at index 0.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.AdQuartile", null, 1, "quartile", false);

    private AdQuartileSerializer() {
    }

    @Override
    public PlayerEvent.AdQuartile deserialize(Decoder decoder) {
        // Element 0 sets bit 0b1. -1 ends the loop. Any other index goes to throwUnknownIndex, and
        // null is returned if that call comes back.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        AdQuartile quartile = null;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = dec.decodeElementIndex(getDescriptor());
            switch (index) {
                case -1 -> decoding = false;
                case 0 -> {
                    // A new EnumSerializer is built on each call with the same serial name and
                    // value list as in encodeAdQuartile, so a round trip maps back to the same
                    // constant.
                    quartile = dec.decodeSerializableElement(getDescriptor(), 0, new EnumSerializer("com.bitmovin.player.api.advertising.AdQuartile", AdQuartile.values()), quartile);
                    seenMask |= 0b1;
                }
                default -> {
                    SerialErrors.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        dec.endStructure(getDescriptor());
        // seenMask equals 0b1 only if quartile appeared. An empty structure leaves it at 0, which
        // is reported through throwMissingFields.
        if (seenMask != 0b1) {
            UtilsKt.throwMissingFields(seenMask, 0b1, getDescriptor());
        }
        return new PlayerEvent.AdQuartile(quartile);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeAdQuartile(encoder, (PlayerEvent.AdQuartile) value);
    }

    public void encodeAdQuartile(Encoder encoder, PlayerEvent.AdQuartile value) {
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        // The enum value is written through the same kind of EnumSerializer that deserialize uses.
        composite.encodeSerializableElement(getDescriptor(), 0, new EnumSerializer("com.bitmovin.player.api.advertising.AdQuartile", AdQuartile.values()), value.getQuartile());
        composite.endStructure(getDescriptor());
    }
}
