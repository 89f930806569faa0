package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.decoder.DecoderConfig;

import unnamed.CompositeDecoder;
import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;

/**
 * The descriptor has no elements, so no DecoderConfig state is written or read.
 */
public final class DecoderConfigSerializer implements JsonDeserializer {
    public static final DecoderConfigSerializer INSTANCE = new DecoderConfigSerializer();
    private static final SerialDescriptorImpl descriptor = new SerialDescriptorImpl("com.bitmovin.player.api.decoder.DecoderConfig", null, 0);

    private DecoderConfigSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public DecoderConfig deserialize(Decoder decoder) {
        ElementDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        int index = compositeDecoder.decodeElementIndex(desc);
        if (index == -1) {
            compositeDecoder.endStructure(desc);
            // Nothing is read, so a decoded value is always built from null, whatever was encoded.
            return new DecoderConfig(null);
        }
        SerializationHelper.throwUnknownIndex(index);
        return null;
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DecoderConfig) value);
    }

    public void serialize(Encoder encoder, DecoderConfig value) {
        ElementDescriptor desc = getDescriptor();
        // An empty structure. The config's contents are not written.
        encoder.beginStructure(desc).endStructure(desc);
    }
}
