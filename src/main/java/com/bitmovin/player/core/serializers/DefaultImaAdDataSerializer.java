/*
 * Encodes a DefaultImaAdData by copying its twenty-one fields into an ImaAdDataSurrogate and
 * delegating to the surrogate's serializer. The surrogate's descriptor is reported as this
 * serializer's own, so formats see the surrogate's shape. Decoding is not supported and always
 * throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.ima.DefaultImaAdData;

import unnamed.SerializerErrors;

public final class DefaultImaAdDataSerializer implements KSerializer {
    public static final DefaultImaAdDataSerializer INSTANCE = new DefaultImaAdDataSerializer();
    /**
     * Borrowed from the surrogate serializer so it describes exactly what serialize emits.
     */
    private static final SerialDescriptor descriptor = ImaAdDataSurrogate.Companion.serializer().getDescriptor();

    private DefaultImaAdDataSerializer() {
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw SerializerErrors.deserializationUnsupported(decoder, "Deserializing DefaultImaAdData not implemented");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts the untyped argument; any other class fails with ClassCastException.
        serialize(encoder, (DefaultImaAdData) value);
    }

    public void serialize(Encoder encoder, DefaultImaAdData defaultImaAdData) {
        // The twenty-one arguments are positional, running from mimeType to survey in the
        // ImaAdDataSurrogate constructor's order. Several neighbouring arguments share a type,
        // such as the three bitrates or the wrapper lists, so a swap would compile and silently
        // mislabel the values.
        encoder.encodeSerializableValue(ImaAdDataSurrogate.Companion.serializer(), new ImaAdDataSurrogate(defaultImaAdData.getMimeType(), defaultImaAdData.getBitrate(), defaultImaAdData.getMinBitrate(), defaultImaAdData.getMaxBitrate(), defaultImaAdData.getDealId(), defaultImaAdData.getTraffickingParameters(), defaultImaAdData.getAdTitle(), defaultImaAdData.getAdSystem(), defaultImaAdData.getWrapperAdIds(), defaultImaAdData.getWrapperAdSystems(), defaultImaAdData.getWrapperCreativeIds(), defaultImaAdData.getAdDescription(), defaultImaAdData.getAdvertiser(), defaultImaAdData.getApiFramework(), defaultImaAdData.getCreative(), defaultImaAdData.getMediaFileId(), defaultImaAdData.getDelivery(), defaultImaAdData.getCodec(), defaultImaAdData.getMinSuggestedDuration(), defaultImaAdData.getPricing(), defaultImaAdData.getSurvey()));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
