/*
 * Maps the ad-clicked event to a structure with a single element, "clickThroughUrl", a String that
 * may be null. Decoding requires the element to be present even when its value is null, and
 * encoding always writes it, so output from encode always satisfies deserialize.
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

import unnamed.LibraryBridge;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Purpose: Custom serializer for [AdClicked] type
 *
 */
public final class AdClickedSerializer implements KSerializer {
    public static final AdClickedSerializer INSTANCE = new AdClickedSerializer();
    /**
     * Declares one element named "clickThroughUrl" at index 0 under the event's serial name.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.AdClicked", null, 1, "clickThroughUrl", false);

    private AdClickedSerializer() {
    }

    @Override
    public PlayerEvent.AdClicked deserialize(Decoder decoder) {
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        boolean loop = true;
        String clickThroughUrl = null;
        // Acts as a one-bit mask: it becomes 1 once index 0 has been read and stays 0 otherwise.
        int seenClickThroughUrl = 0;
        while (loop) {
            int index = dec.decodeElementIndex(descriptor);
            if (index == -1) {
                loop = false;
            } else if (index == 0) {
                // Decoded with the nullable string serializer, so an explicit null is accepted and
                // still counts as the element being present.
                clickThroughUrl = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, clickThroughUrl);
                seenClickThroughUrl = 1;
            } else {
                SerializationErrors.throwUnknownIndex(index);
                return null;
            }
        }
        dec.endStructure(descriptor);
        // Input without the key, for example {}, leaves the mask at 0, and
        // throwMissingFieldException then reports clickThroughUrl as missing.
        if (1 != seenClickThroughUrl) {
            PluginExceptionsKt.throwMissingFieldException(seenClickThroughUrl, 1, descriptor);
            throw null;
        }
        return new PlayerEvent.AdClicked(clickThroughUrl);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.AdClicked) value);
    }

    public void encode(Encoder encoder, PlayerEvent.AdClicked value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        // Written unconditionally, null included, which keeps the required-field check in
        // deserialize satisfied.
        enc.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.getClickThroughUrl());
        enc.endStructure(descriptor);
    }
}
