/*
 * Serializes DefaultImaAdBreakConfig by copying six of its properties into an
 * ImaAdBreakConfigSurrogate: replace-content duration, id, fallback tags, position,
 * skippable-after and tag. It then encodes the surrogate with the surrogate's generated
 * serializer. The descriptor is borrowed from that same serializer, so the reported shape and the
 * written shape agree. Decoding back into a DefaultImaAdBreakConfig is not supported and always
 * throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.core.ima.DefaultImaAdBreakConfig;

import unnamed.DeserializationErrors;

/**
 * A {@link KSerializer} implementation that allows to serialize {@link DefaultImaAdBreakConfig}.
 */
public final class DefaultImaAdBreakConfigSerializer implements KSerializer {
    public static final DefaultImaAdBreakConfigSerializer INSTANCE = new DefaultImaAdBreakConfigSerializer();

    private DefaultImaAdBreakConfigSerializer() {}

    /**
     * The arguments follow the surrogate constructor's parameter order. The surrogate, not the
     * config class, decides the encoded field names.
     */
    public void serialize(Encoder encoder, DefaultImaAdBreakConfig imaAdBreakConfig) {
        ImaAdBreakConfigSurrogate surrogate = new ImaAdBreakConfigSurrogate(
            imaAdBreakConfig.getReplaceContentDuration(),
            imaAdBreakConfig.getId(),
            imaAdBreakConfig.getFallbackTags(),
            imaAdBreakConfig.getPosition(),
            imaAdBreakConfig.getSkippableAfter(),
            imaAdBreakConfig.getTag()
        );
        encoder.encodeSerializableValue(ImaAdBreakConfigSurrogate.Companion.serializer(), surrogate);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DefaultImaAdBreakConfig) value);
    }

    /**
     * Never returns a value; it throws what DeserializationErrors.notImplemented builds for this
     * decoder and message.
     */
    @Override
    public DefaultImaAdBreakConfig deserialize(Decoder decoder) {
        throw DeserializationErrors.notImplemented(decoder, "Deserializing DefaultImaAdBreakConfig is not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Built once from the surrogate serializer when the class initializes.
     */
    private static final SerialDescriptor descriptor = ImaAdBreakConfigSurrogate.Companion.serializer().getDescriptor();
}
