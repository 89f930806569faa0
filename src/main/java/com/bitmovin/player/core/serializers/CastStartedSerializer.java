/*
 * Converts PlayerEvent.CastStarted to and from a one-element structure whose only element,
 * deviceName at index 0, is a nullable string. deserialize reads indices until -1, marks the
 * element as seen, and builds the event from the value read, null included. write always emits the
 * element, writing null when there is no device name. The descriptor built at class load is shared
 * by both directions.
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

import unnamed.InvalidIndexHandler;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.StringSerializer;

public final class CastStartedSerializer implements KSerializer {
    public static final CastStartedSerializer INSTANCE = new CastStartedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private CastStartedSerializer() {
    }

    @Override
    public PlayerEvent.CastStarted deserialize(final Decoder decoder) {
        String deviceName = null;
        boolean flag = true;
        // The mask is set to 1 directly rather than OR-ed. With a single element the result is the
        // same.
        int seenFields = 0;
        final SerialDescriptor serialDesc = this.getDescriptor();
        final CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        while(flag) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if(index == -1) {
                flag = false;
                // continue goes back to the loop test, and the cleared flag stops further index
                // reads.
                continue;
            }
            if(index != 0) {
                InvalidIndexHandler.reportInvalidIndex(index);
                return null;
            }
            // Null is a legal value here, so input carrying deviceName as null still counts as
            // present and sets the mask.
            deviceName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, deviceName);
            seenFields = 1;
        }
        compositeDecoder.endStructure(serialDesc);
        // The element must appear even if it is null. An empty structure leaves seenFields at 0
        // and raises a missing-field error for deviceName.
        if(1 != seenFields) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, serialDesc);
            throw null;
        }
        return new PlayerEvent.CastStarted(deviceName);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return CastStartedSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.CastStarted)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.CastStarted value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // Encoded unconditionally, null included, so the output always contains the element that
        // the decoder requires.
        compositeEncoder.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.getDeviceName());
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // Registers deviceName as required element 0 of 1.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.CastStarted", null, 1, "deviceName", false);
        descriptor = classDescriptor;
    }
}
