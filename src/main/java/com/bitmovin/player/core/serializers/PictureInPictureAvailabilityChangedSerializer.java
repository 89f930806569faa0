/*
 * Converts PlayerEvent.PictureInPictureAvailabilityChanged to and from a kotlinx.serialization
 * structure with one required boolean element, isPictureInPictureAvailable, at index 0.
 * deserialize reads the value with the primitive boolean decoder, notes in a one-bit mask that it
 * was seen, and builds the event after the structure ends.
 * encodePictureInPictureAvailabilityChanged writes the same element from the event's getter.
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
import unnamed.SerializationHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PictureInPictureAvailabilityChangedSerializer implements KSerializer {

    public static final PictureInPictureAvailabilityChangedSerializer INSTANCE = new PictureInPictureAvailabilityChangedSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.PictureInPictureAvailabilityChanged", null, 1, "isPictureInPictureAvailable", false);

    private PictureInPictureAvailabilityChangedSerializer() {
    }

    @Override
    public PlayerEvent.PictureInPictureAvailabilityChanged deserialize(Decoder decoder) {
        int i = 0;
        // z holds the decoded flag and z2 keeps the loop running. The false default is never
        // returned, because a missing flag is rejected after the loop.
        boolean z = false;
        boolean z2 = true;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        while (z2) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    SerializationHelper.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
                // A repeated element overwrites the earlier value, so the last occurrence wins.
                z = beginStructure.decodeBooleanElement(getDescriptor(), 0);
                i |= 1;
            } else {
                z2 = false;
            }
        }
        beginStructure.endStructure(getDescriptor());
        // i is 0 or 1 here. For input with no elements, the loop exits at once with i = 0 and the
        // missing-field exception is raised.
        if (1 != i) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, getDescriptor());
            throw null;
        }
        return new PlayerEvent.PictureInPictureAvailabilityChanged(z);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodePictureInPictureAvailabilityChanged(encoder, (PlayerEvent.PictureInPictureAvailabilityChanged) obj);
    }

    public void encodePictureInPictureAvailabilityChanged(Encoder encoder, PlayerEvent.PictureInPictureAvailabilityChanged pictureInPictureAvailabilityChanged) {
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        // Writes the flag at index 0, the only index deserialize accepts.
        beginStructure.encodeBooleanElement(getDescriptor(), 0, pictureInPictureAvailabilityChanged.isPictureInPictureAvailable());
        beginStructure.endStructure(getDescriptor());
    }
}
