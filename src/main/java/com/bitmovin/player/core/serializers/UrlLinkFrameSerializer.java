/*
 * Encodes a UrlLinkFrame by copying its description, url, id and type into a UrlLinkFrameData and
 * letting that class's serializer write it. The same serializer supplies the reported descriptor,
 * so callers see the shape of the written data. The conversion is one-way: deserialize always
 * throws the exception that ResourceHelper.createHandle builds from the decoder and a
 * not-implemented message.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame;

import unnamed.ResourceHelper;

public final class UrlLinkFrameSerializer implements KSerializer {
    public static final UrlLinkFrameSerializer INSTANCE = new UrlLinkFrameSerializer();
    private static final SerialDescriptor descriptor = UrlLinkFrameData.Companion.serializer().getDescriptor();

    private UrlLinkFrameSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, java.lang.Object o) {
        encodeUrlLinkFrame(encoder, (UrlLinkFrame) o);
    }

    public void encodeUrlLinkFrame(Encoder encoder, UrlLinkFrame value) {
        UrlLinkFrameData data = new UrlLinkFrameData(value.description, value.url, value.id, value.getType());
        encoder.encodeSerializableValue(UrlLinkFrameData.Companion.serializer(), data);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing of UrlLinkFrame not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
