/*
 * Stores offline content through an intermediate surrogate type. encode copies the source config,
 * root folder and content ID into an OfflineContentSurrogate and writes that. deserialize reads a
 * surrogate and rebuilds the content through its factory. Only those three values pass through.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.offline.OfflineContent;


/**
 * Purpose: Custom serializer for [OfflineContent] type
 *
 */
public final class OfflineContentSerializer implements KSerializer {
    public static final OfflineContentSerializer INSTANCE = new OfflineContentSerializer();

    /**
     * Reuses the surrogate serializer's descriptor, so formats see the shape of the surrogate,
     * which is what is actually written.
     */
    private static final SerialDescriptor descriptor = OfflineContentSurrogate.Companion.serializer().getDescriptor();

    private OfflineContentSerializer() {
    }

    @Override
    public OfflineContent deserialize(Decoder decoder) {
        decoder.getClass();
        OfflineContentSurrogate surrogate = decoder.decodeSerializableValue(OfflineContentSurrogate.Companion.serializer());
        // The factory receives the content ID, root folder and source config, and its fourth
        // argument is left to its default.
        return OfflineContent.Factory.create$default(OfflineContent.Companion, surrogate.getContentID(), surrogate.getRootFolder(), surrogate.getSourceConfig(), null, 8, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (OfflineContent) value);
    }

    public void encode(Encoder encoder, OfflineContent value) {
        encoder.getClass();
        value.getClass();
        OfflineContentSurrogate surrogate = new OfflineContentSurrogate(value.getSourceConfig(), value.getRootFolder(), value.getContentID());
        encoder.encodeSerializableValue(OfflineContentSurrogate.Companion.serializer(), surrogate);
    }
}
