/*
 * Serializes DecoderConfig as an empty structure. No fields are written, and decoding accepts only
 * a structure with no elements, building a DecoderConfig with a null argument.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.decoder.DecoderConfig;

import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;

public final class DecoderConfigSerializer implements KSerializer {
    public static final DecoderConfigSerializer INSTANCE = new DecoderConfigSerializer();
    /**
     * Declares zero elements, so the only index the decoder should report is the end marker.
     */
    private static final SerialDescriptorImpl descriptor = new SerialDescriptorImpl("com.bitmovin.player.api.decoder.DecoderConfig", null, 0);

    private DecoderConfigSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public DecoderConfig deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        int index = compositeDecoder.decodeElementIndex(desc);
        // The first index must be the end marker -1. The structure is closed only on this path.
        if (index == -1) {
            compositeDecoder.endStructure(desc);
            return new DecoderConfig(null);
        }
        // Any element in the input goes to throwUnknownIndex, since the descriptor declares none.
        SerializationHelper.throwUnknownIndex(index);
        return null;
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DecoderConfig) value);
    }

    public void serialize(Encoder encoder, DecoderConfig value) {
        SerialDescriptor desc = getDescriptor();
        // Nothing from value is written, so every DecoderConfig encodes the same way and decodes
        // back with a null argument.
        encoder.beginStructure(desc).endStructure(desc);
    }
}
