package com.bitmovin.player.core.serializers;

import com.bitmovin.player.core.admodel.DefaultAdConfig;

import unnamed.Decoder;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ResourceHelper;

/**
 * Write-only serializer. The schema comes from the surrogate, and decoding always throws.
 */
public final class DefaultAdConfigSerializer implements JsonDeserializer {
    public static final DefaultAdConfigSerializer INSTANCE = new DefaultAdConfigSerializer();
    private static final ElementDescriptor descriptor;

    static {
        ElementDescriptor elementDescriptor = DefaultAdConfigSurrogate.Companion.serializer().getDescriptor();
        descriptor = elementDescriptor;
    }

    private DefaultAdConfigSerializer() {
    }

    @Override // unnamed.JsonDeserializer
    public DefaultAdConfig deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing DefaultAdConfig is not implemented");
    }

    @Override // unnamed.JsonDeserializer
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, DefaultAdConfig value) {
        // Only replaceContentDuration is written. No other DefaultAdConfig state is carried.
        encoder.encodeSerializableValue(DefaultAdConfigSurrogate.Companion.serializer(), new DefaultAdConfigSurrogate(value.getReplaceContentDuration()));
    }

    @Override // unnamed.JsonDeserializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DefaultAdConfig) value);
    }
}
