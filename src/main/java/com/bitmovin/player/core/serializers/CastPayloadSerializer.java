/*
 * Handles the cast payload as a structure of two required elements: "currentTime", a double at
 * index 0, and "deviceName", a nullable String at index 1. deserialize gathers them in any order
 * and tracks which ones arrived in a bit mask. It builds the payload only if both were seen.
 * encode writes both elements in index order.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.data.CastPayload;

import unnamed.LibraryBridge;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Purpose: Custom serializer for [CastPayload] type
 *
 */
public final class CastPayloadSerializer implements KSerializer {
    public static final CastPayloadSerializer INSTANCE = new CastPayloadSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The second element is appended after creation with isOptional false, so both elements
        // are required.
        PluginGeneratedSerialDescriptor descriptor2 = LibraryBridge.createConfigured("com.bitmovin.player.api.event.data.CastPayload", null, 2, "currentTime", false);
        descriptor2.addElement("deviceName", false);
        descriptor = descriptor2;
    }

    private CastPayloadSerializer() {
    }

    @Override
    public CastPayload deserialize(Decoder decoder) {
        // These are placeholder values, and they are kept only when the mask shows the element was
        // read.
        double currentTime = 0.0d;
        // Bit n is set once element n has been read
        int seenFields = 0;
        String deviceName = null;
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        boolean loop = true;
        while (loop) {
            int index = dec.decodeElementIndex(descriptor);
            if (index == -1) {
                loop = false;
            } else if (index == 0) {
                // decodeDoubleElement reads a primitive double, so this value is never null.
                currentTime = dec.decodeDoubleElement(descriptor, 0);
                seenFields |= 1;
            } else if (index == 1) {
                // A null device name is accepted and still sets bit 1, so
                // {"currentTime":3.5,"deviceName":null} decodes without error.
                deviceName = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, deviceName);
                seenFields |= 2;
            } else {
                SerializationErrors.throwUnknownIndex(index);
                return null;
            }
        }
        dec.endStructure(descriptor);
        // Example: {"deviceName":"TV"} on its own gives seenFields 2, and 2 & 3 = 2 differs from
        // 3, so throwMissingFieldException reports currentTime.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, descriptor);
            throw null;
        }
        return new CastPayload(currentTime, deviceName);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (CastPayload) value);
    }

    public void encode(Encoder encoder, CastPayload value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        enc.encodeDoubleElement(descriptor, 0, value.getCurrentTime());
        // The device name is written even when null, which keeps the encoded output acceptable to
        // the required-field check in deserialize.
        enc.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.getDeviceName());
        enc.endStructure(descriptor);
    }
}
