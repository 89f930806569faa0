/*
 * Converts PlayerEvent.CastWaitingForDevice to and from a structure with one required element,
 * castPayload. The payload is written and read through a SerializerRef for CastPayload. serialize
 * casts its argument and hands it to encodeCastWaitingForDevice. deserialize loops until the end
 * marker, marks castPayload in a one-bit mask and refuses to build the event without it.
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
import com.bitmovin.player.api.event.data.CastPayload;

import unnamed.DescriptorFactory;
import kotlin.jvm.internal.Reflection;
import unnamed.SerialErrors;
import unnamed.SerializerRef;
import unnamed.UtilsKt;

/**
 * Serializes and deserializes [PlayerEvent.CastWaitingForDevice]
 */
public final class CastWaitingForDeviceSerializer implements KSerializer {
    public static final CastWaitingForDeviceSerializer INSTANCE = new CastWaitingForDeviceSerializer();

    /**
     * One element, "castPayload", at index 0, not optional.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice", null, 1, "castPayload", false);

    private CastWaitingForDeviceSerializer() {
    }

    @Override
    public PlayerEvent.CastWaitingForDevice deserialize(Decoder decoder) {
        // Reads element indexes until -1. Index 0 decodes the payload and sets bit 0b1. Any other
        // index goes to throwUnknownIndex, and null is returned if that call comes back.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        CastPayload castPayload = null;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = dec.decodeElementIndex(getDescriptor());
            switch (index) {
                case -1 -> decoding = false;
                case 0 -> {
                    // The SerializerRef is built the same way as in encodeCastWaitingForDevice,
                    // with a null second argument and no type-argument serializers, which keeps
                    // reading and writing symmetric.
                    castPayload = dec.decodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(CastPayload.class), null, new KSerializer[0]), castPayload);
                    seenMask |= 0b1;
                }
                default -> {
                    SerialErrors.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        dec.endStructure(getDescriptor());
        // An input with no castPayload leaves seenMask at 0, which is reported through
        // throwMissingFields instead of building an event with a null payload.
        if (seenMask != 0b1) {
            UtilsKt.throwMissingFields(seenMask, 0b1, getDescriptor());
        }
        return new PlayerEvent.CastWaitingForDevice(castPayload);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeCastWaitingForDevice(encoder, (PlayerEvent.CastWaitingForDevice) value);
    }

    public void encodeCastWaitingForDevice(Encoder encoder, PlayerEvent.CastWaitingForDevice value) {
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        // The payload is always written, because the element is required.
        composite.encodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(CastPayload.class), null, new KSerializer[0]), value.getCastPayload());
        composite.endStructure(getDescriptor());
    }
}
