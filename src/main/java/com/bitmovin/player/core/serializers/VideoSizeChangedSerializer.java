/*
 * Converts PlayerEvent.VideoSizeChanged to and from a three-element structure: width and height as
 * ints and aspectRatio as a float. All three are required. serialize casts its argument and hands
 * it to encodeVideoSizeChanged, which writes them in index order. deserialize accepts them in any
 * order and checks a three-bit mask before building the event.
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

import unnamed.DescriptorFactory;
import unnamed.SerialErrors;
import unnamed.UtilsKt;

/**
 * Serializes and deserializes [PlayerEvent.VideoSizeChanged]
 */
public final class VideoSizeChangedSerializer implements KSerializer {
    public static final VideoSizeChangedSerializer INSTANCE = new VideoSizeChangedSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Indexes are 0 for width, 1 for height and 2 for aspectRatio; none is optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.VideoSizeChanged", null, 3, "width", false);
        pluginDescriptor.addElement("height", false);
        pluginDescriptor.addElement("aspectRatio", false);
        descriptor = pluginDescriptor;
    }

    private VideoSizeChangedSerializer() {
    }

    @Override
    public PlayerEvent.VideoSizeChanged deserialize(Decoder decoder) {
        // Loops until -1. Width sets 0b001, height sets 0b010 and aspectRatio sets 0b100. Unknown
        // indexes go to throwUnknownIndex, and null is returned if that call comes back.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        int width = 0;
        int height = 0;
        // aspectRatio is taken as given, not recomputed from width and height, so input of 1920 by
        // 1080 with an aspectRatio of 1.0 keeps 1.0.
        float aspectRatio = 0.0F;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = dec.decodeElementIndex(getDescriptor());
            switch (index) {
                case -1 -> decoding = false;
                case 0 -> {
                    width = dec.decodeIntElement(getDescriptor(), 0);
                    seenMask |= 0b1;
                }
                case 1 -> {
                    height = dec.decodeIntElement(getDescriptor(), 1);
                    seenMask |= 0b10;
                }
                case 2 -> {
                    aspectRatio = dec.decodeFloatElement(getDescriptor(), 2);
                    seenMask |= 0b100;
                }
                default -> {
                    SerialErrors.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        dec.endStructure(getDescriptor());
        // Example: width and height without aspectRatio give 0b011, which is not 0b111, so
        // throwMissingFields receives both masks.
        if (seenMask != 0b111) {
            UtilsKt.throwMissingFields(seenMask, 0b111, getDescriptor());
        }
        // Constructor arguments follow element order: width, height, aspectRatio.
        return new PlayerEvent.VideoSizeChanged(width, height, aspectRatio);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeVideoSizeChanged(encoder, (PlayerEvent.VideoSizeChanged) value);
    }

    public void encodeVideoSizeChanged(Encoder encoder, PlayerEvent.VideoSizeChanged value) {
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        // encodeIntElement takes the descriptor first and the index second, like
        // encodeFloatElement below.
        composite.encodeIntElement(getDescriptor(), 0, value.getWidth());
        composite.encodeIntElement(getDescriptor(), 1, value.getHeight());
        // aspectRatio is written as a float at index 2, matching decodeFloatElement.
        composite.encodeFloatElement(getDescriptor(), 2, value.getAspectRatio());
        // All three elements are written before the structure closes.
        composite.endStructure(getDescriptor());
    }
}
