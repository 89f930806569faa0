/*
 * Converts PlayerEvent.LicenseValidated to and from a structure with one required element, data,
 * of type LicenseData. serialize casts its argument and hands it to encodeLicenseValidated.
 * deserialize loops until the end marker, sets bit 0 of a mask when data arrives and only then
 * builds the event.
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
import com.bitmovin.player.api.event.data.LicenseData;

import unnamed.DescriptorFactory;
import kotlin.jvm.internal.Reflection;
import unnamed.SerialErrors;
import unnamed.SerializerRef;
import unnamed.UtilsKt;

/**
 * Serializes and deserializes [PlayerEvent.LicenseValidated]
 */
public final class LicenseValidatedSerializer implements KSerializer {
    public static final LicenseValidatedSerializer INSTANCE = new LicenseValidatedSerializer();

    /**
     * A single element, "data", at index 0, not optional.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.LicenseValidated", null, 1, "data", false);

    private LicenseValidatedSerializer() {
    }

    @Override
    public PlayerEvent.LicenseValidated deserialize(Decoder decoder) {
        // Index 0 decodes the license data and sets 0b1. -1 stops the loop. Any other index goes
        // to throwUnknownIndex, and null is returned if that call comes back.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        LicenseData data = null;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = dec.decodeElementIndex(getDescriptor());
            switch (index) {
                case -1 -> decoding = false;
                case 0 -> {
                    // The previous value is passed so a repeated data key is handed the earlier
                    // result. The SerializerRef matches the one in encodeLicenseValidated.
                    data = dec.decodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(LicenseData.class), null, new KSerializer[0]), data);
                    seenMask |= 0b1;
                }
                default -> {
                    SerialErrors.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        dec.endStructure(getDescriptor());
        // Without a data element, seenMask stays 0 and is reported with the required mask 0b1.
        if (seenMask != 0b1) {
            UtilsKt.throwMissingFields(seenMask, 0b1, getDescriptor());
        }
        return new PlayerEvent.LicenseValidated(data);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeLicenseValidated(encoder, (PlayerEvent.LicenseValidated) value);
    }

    public void encodeLicenseValidated(Encoder encoder, PlayerEvent.LicenseValidated value) {
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        // data is always written, because the element is required.
        composite.encodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(LicenseData.class), null, new KSerializer[0]), value.getData());
        composite.endStructure(getDescriptor());
    }
}
