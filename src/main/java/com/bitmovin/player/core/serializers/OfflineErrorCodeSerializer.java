/*
 * Serializes OfflineErrorCode as the single result of its getValue(), with no enclosing structure,
 * as the class comment states. The descriptor is created under the serial name "OfflineErrorCode".
 * Deserialization is not supported and always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.OfflineErrorCode;

import unnamed.DeserializationErrors;
import unnamed.tn8;
import unnamed.zr7;

/**
 * A {@link KSerializer} implementation that allows to serialize {@link OfflineErrorCode} as its value.
 */
public final class OfflineErrorCodeSerializer implements KSerializer {
    public static final OfflineErrorCodeSerializer INSTANCE = new OfflineErrorCodeSerializer();

    private OfflineErrorCodeSerializer() {}

    /**
     * Only getValue() is written. Any other state of the error code is not encoded.
     */
    public void serialize(Encoder encoder, OfflineErrorCode offlineErrorCode) {
        encoder.n(offlineErrorCode.getValue());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (OfflineErrorCode) value);
    }

    /**
     * Declared as Void because it only throws, using the exception built by
     * DeserializationErrors.notImplemented.
     */
    @Override
    public Void deserialize(Decoder decoder) {
        throw DeserializationErrors.notImplemented(decoder, "Deserialization of OfflineErrorCode not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    private static final SerialDescriptor descriptor = tn8.a("OfflineErrorCode", zr7.f.a);
}
