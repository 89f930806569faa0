/*
 * Converts PlayerEvent.PictureInPictureExit, an event with no fields, to and from an empty
 * kotlinx.serialization structure described by a zero-element descriptor. Encoding writes only the
 * structure's start and end. Decoding checks that the first index reported is the end marker and
 * then creates a new event.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;

import unnamed.SerializationHelper;

public final class PictureInPictureExitSerializer implements KSerializer {

    public static final PictureInPictureExitSerializer INSTANCE = new PictureInPictureExitSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PictureInPictureExit", null, 0);

    private PictureInPictureExitSerializer() {
    }

    @Override
    public PlayerEvent.PictureInPictureExit deserialize(Decoder decoder) {
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
        // Any element present in the input is unknown to a zero-element descriptor and goes to
        // throwUnknownIndex before endStructure is reached.
        if (decodeElementIndex != -1) {
            SerializationHelper.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(getDescriptor());
        // Each call returns a fresh instance; nothing from the input is carried into it.
        return new PlayerEvent.PictureInPictureExit();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodePictureInPictureExit(encoder, (PlayerEvent.PictureInPictureExit) obj);
    }

    public void encodePictureInPictureExit(Encoder encoder, PlayerEvent.PictureInPictureExit pictureInPictureExit) {
        // An empty structure is written rather than no output, so the value stays a structure that
        // beginStructure in deserialize can open.
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }
}
