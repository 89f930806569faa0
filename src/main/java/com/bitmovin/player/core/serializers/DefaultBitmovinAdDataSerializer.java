/*
 * Serializes AdTrackingData by copying its mime type, bitrate, minimum bitrate and maximum bitrate
 * into a BitmovinAdDataSurrogate. The surrogate's own generated serializer then encodes it, so the
 * surrogate defines the wire shape. The class reports that surrogate serializer's descriptor as
 * its own. Deserialization is not supported and always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.ads2.AdTrackingData;

import unnamed.DeserializationErrors;

/**
 * A {@link KSerializer} implementation that allows to serialize {@link AdTrackingData}.
 */
public final class DefaultBitmovinAdDataSerializer implements KSerializer {
    public static final DefaultBitmovinAdDataSerializer INSTANCE = new DefaultBitmovinAdDataSerializer();

    private DefaultBitmovinAdDataSerializer() {}

    /**
     * Copies the four tracking values in the surrogate constructor's parameter order and hands the
     * surrogate to the encoder.
     */
    public void serialize(Encoder encoder, AdTrackingData adTrackingData) {
        BitmovinAdDataSurrogate surrogate = new BitmovinAdDataSurrogate(
            adTrackingData.getMimeType(),
            adTrackingData.getBitrate(),
            adTrackingData.getMinBitrate(),
            adTrackingData.getMaxBitrate()
        );
        encoder.encodeSerializableValue(BitmovinAdDataSurrogate.Companion.serializer(), surrogate);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (AdTrackingData) value);
    }

    /**
     * Declared to return Void because it never returns normally. It throws the exception built by
     * DeserializationErrors.notImplemented with this message.
     */
    @Override
    public Void deserialize(Decoder decoder) {
        throw DeserializationErrors.notImplemented(decoder, "Deserializing DefaultBitmovinAdData not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Taken from the surrogate serializer, so the descriptor describes exactly what serialize
     * writes.
     */
    private static final SerialDescriptor descriptor = BitmovinAdDataSurrogate.Companion.serializer().getDescriptor();
}
