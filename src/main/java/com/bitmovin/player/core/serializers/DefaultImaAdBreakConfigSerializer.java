package com.bitmovin.player.core.serializers;

import com.bitmovin.player.core.ima.DefaultImaAdBreakConfig;

import unnamed.Decoder;
import unnamed.DeserializationErrors;
import unnamed.Encoder;
import unnamed.KSerializer;
import unnamed.SerialDescriptor;

/**
 * A {@link KSerializer} implementation that allows to serialize {@link DefaultImaAdBreakConfig}.
 */
public final class DefaultImaAdBreakConfigSerializer implements KSerializer {
    public static final DefaultImaAdBreakConfigSerializer INSTANCE = new DefaultImaAdBreakConfigSerializer();

    private DefaultImaAdBreakConfigSerializer() {}

    public void serialize(Encoder encoder, DefaultImaAdBreakConfig imaAdBreakConfig) {
        // Six config fields are copied into the surrogate, and only the surrogate is encoded. The
        // output therefore has the surrogate's shape.
        ImaAdBreakConfigSurrogate surrogate = new ImaAdBreakConfigSurrogate(
            imaAdBreakConfig.getReplaceContentDuration(),
            imaAdBreakConfig.getId(),
            imaAdBreakConfig.getFallbackTags(),
            imaAdBreakConfig.getPosition(),
            imaAdBreakConfig.getSkippableAfter(),
            imaAdBreakConfig.getTag()
        );
        encoder.z(ImaAdBreakConfigSurrogate.Companion.serializer(), surrogate);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DefaultImaAdBreakConfig) value);
    }

    @Override
    public DefaultImaAdBreakConfig deserialize(Decoder decoder) {
        // Always throws, so DefaultImaAdBreakConfig can be written but never read back.
        throw DeserializationErrors.notImplemented(decoder, "Deserializing DefaultImaAdBreakConfig is not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Taken from the surrogate's serializer so the reported descriptor matches the structure
     * serialize writes.
     */
    private static final SerialDescriptor descriptor = ImaAdBreakConfigSurrogate.Companion.serializer().getDescriptor();
}
