/*
 * Encode-only serializer for DefaultAdConfig. serialize wraps the config's replace-content
 * duration in a DefaultAdConfigSurrogate and encodes it with the surrogate's serializer, and the
 * descriptor comes from that surrogate. No other DefaultAdConfig state is written, and
 * deserialization always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.admodel.DefaultAdConfig;

import unnamed.ResourceHelper;

public final class DefaultAdConfigSerializer implements KSerializer {
    public static final DefaultAdConfigSerializer INSTANCE = new DefaultAdConfigSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Taken once at class load from the surrogate, so it matches what serialize actually
        // writes.
        SerialDescriptor elementDescriptor = DefaultAdConfigSurrogate.Companion.serializer().getDescriptor();
        descriptor = elementDescriptor;
    }

    private DefaultAdConfigSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public DefaultAdConfig deserialize(Decoder decoder) {
        // Always throws the built object; no decode path exists for this type.
        throw ResourceHelper.createHandle(decoder, "Deserializing DefaultAdConfig is not implemented");
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, DefaultAdConfig value) {
        // Only getReplaceContentDuration reaches the output.
        encoder.encodeSerializableValue(DefaultAdConfigSurrogate.Companion.serializer(), new DefaultAdConfigSurrogate(value.getReplaceContentDuration()));
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DefaultAdConfig) value);
    }
}
