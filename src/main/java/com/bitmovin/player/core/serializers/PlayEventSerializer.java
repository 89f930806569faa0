/*
 * Converts PlayerEvent.Play to and from a kotlinx.serialization structure with one required double
 * element, time, at index 0. deserialize reads elements until the decoder's -1 end marker, keeps
 * the last time value, and builds the event only if time appeared. encodePlay writes the event's
 * time at the same index.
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

public final class PlayEventSerializer implements KSerializer {

    public static final PlayEventSerializer INSTANCE = new PlayEventSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.Play", null, 1, "time", false);

    private PlayEventSerializer() {
    }

    @Override
    public PlayerEvent.Play deserialize(Decoder decoder) {
        // Starts at 0.0 only to give the variable a value. A Play event is never built from this
        // default, because an absent time is rejected below.
        double time = 0.0;
        int i = 0;
        boolean z = true;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    SerializationHelper.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
                // A primitive double read, so the value is carried by the format's own number
                // encoding rather than by a nested serializer.
                time = beginStructure.decodeDoubleElement(getDescriptor(), 0);
                i |= 1;
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(getDescriptor());
        // i is set to 1 the first time index 0 is read. Input such as an empty structure leaves it
        // at 0, and the library raises its missing-field exception naming time.
        if (1 != i) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, getDescriptor());
            throw null;
        }
        return new PlayerEvent.Play(time);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodePlay(encoder, (PlayerEvent.Play) obj);
    }

    public void encodePlay(Encoder encoder, PlayerEvent.Play play) {
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        beginStructure.encodeDoubleElement(getDescriptor(), 0, play.getTime());
        beginStructure.endStructure(getDescriptor());
    }
}
