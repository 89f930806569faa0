/*
 * Writes an OfflineWarningCode as a plain string taken from its getValue, under a primitive STRING
 * descriptor named OfflineWarningCode. Reading one back is not supported and always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.deficiency.OfflineWarningCode;

import kotlinx.serialization.descriptors.PrimitiveKind;
import unnamed.SerialDescriptorsKt;
import unnamed.SerializerErrors;

public final class OfflineWarningCodeSerializer implements KSerializer {
    public static final OfflineWarningCodeSerializer INSTANCE = new OfflineWarningCodeSerializer();
    /**
     * A primitive STRING descriptor tells formats to expect a single string value rather than a
     * structure, which matches the encodeString call in serialize.
     */
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("OfflineWarningCode", PrimitiveKind.STRING.INSTANCE);

    private OfflineWarningCodeSerializer() {
    }

    @Override
    public Void deserialize(Decoder decoder) {
        // Always throws, which is why the declared return type is Void.
        throw SerializerErrors.deserializationUnsupported(decoder, "Deserialization of OfflineWarningCode not implemented");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (OfflineWarningCode) value);
    }

    public void serialize(Encoder encoder, OfflineWarningCode offlineWarningCode) {
        // Only the string from getValue is written, with no beginStructure, because the descriptor
        // is primitive.
        encoder.encodeString(offlineWarningCode.getValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
