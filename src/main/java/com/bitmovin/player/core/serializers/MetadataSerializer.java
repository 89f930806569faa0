/*
 * Encode-only serializer for Metadata. serialize copies each entry by index, from 0 to length
 * minus one, into a list and encodes it with the start time as a MetadataSurrogate. The descriptor
 * comes from that surrogate. Decoding always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.Metadata;

import java.util.ArrayList;

import unnamed.ResourceHelper;

public final class MetadataSerializer implements KSerializer {
    public static final MetadataSerializer INSTANCE = new MetadataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Computed once at class load from the surrogate, since the surrogate is what gets
        // encoded.
        SerialDescriptor elementDescriptor = MetadataSurrogate.Companion.serializer().getDescriptor();
        descriptor = elementDescriptor;
    }

    private MetadataSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public Void deserialize(Decoder decoder) {
        // Always throws; the Void return type means no Metadata is ever decoded here.
        throw ResourceHelper.createHandle(decoder, "Deserializing Metadata not implemented");
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Metadata value) {
        int length = value.length();
        // Sized to the entry count. An empty Metadata yields an empty list, which is still encoded
        // along with its start time.
        ArrayList entries = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            Metadata.Entry entry = value.get(i);
            entries.add(entry);
        }
        encoder.encodeSerializableValue(MetadataSurrogate.Companion.serializer(), new MetadataSurrogate(entries, value.getStartTime()));
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (Metadata) value);
    }
}
