/*
 * Converts PlayerEvent.PictureInPictureEnter, which carries no data, to and from an empty
 * kotlinx.serialization structure. The descriptor is built with zero elements. Encoding opens and
 * closes a structure with nothing inside, and decoding accepts only a structure that reports its
 * end at once.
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

public final class PictureInPictureEnterSerializer implements KSerializer {

    public static final PictureInPictureEnterSerializer INSTANCE = new PictureInPictureEnterSerializer();
    /**
     * Built directly rather than through LibraryBridge because no element needs to be registered.
     * The element count of 0 must agree with the empty read and write below.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PictureInPictureEnter", null, 0);

    private PictureInPictureEnterSerializer() {
    }

    @Override
    public PlayerEvent.PictureInPictureEnter deserialize(Decoder decoder) {
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        // A single read is enough: -1 means the structure is empty, and any real index is an
        // element this event does not have.
        int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
        if (decodeElementIndex != -1) {
            SerializationHelper.throwUnknownIndex(decodeElementIndex);
            return null;
        }
        beginStructure.endStructure(getDescriptor());
        return new PlayerEvent.PictureInPictureEnter();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodePictureInPictureEnter(encoder, (PlayerEvent.PictureInPictureEnter) obj);
    }

    public void encodePictureInPictureEnter(Encoder encoder, PlayerEvent.PictureInPictureEnter pictureInPictureEnter) {
        // The begin and end calls are still needed so that formats such as JSON write an empty
        // object, which deserialize can open and read back.
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }
}
