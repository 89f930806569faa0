/*
 * Writes DateRangeMetadata through a DateRangeSurrogate: serialize copies the metadata's fields
 * into a surrogate and lets the surrogate's serializer encode it. The descriptor is taken from
 * that same serializer, so the declared schema and the output agree. Decoding throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata;

import unnamed.ResourceHelper;

public final class DateRangeMetadataSerializer implements KSerializer {
    public static final DateRangeMetadataSerializer INSTANCE = new DateRangeMetadataSerializer();
    private static final SerialDescriptor descriptor = DateRangeSurrogate.Companion.serializer().getDescriptor();

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing DateRangeMetadata not implemented");
    }

    private DateRangeMetadataSerializer() {
    }

    public void serialize(Encoder encoder, DateRangeMetadata value) {
        // Argument order must match the surrogate's constructor: id, class label, start date,
        // duration, planned duration, end-on-next, client attributes, then type.
        DateRangeSurrogate surrogate = new DateRangeSurrogate(value.getId(), value.getClassLabel(), value.getStartDate(), value.getDuration(), value.getPlannedDuration(), value.getEndOnNext(), value.getClientAttributes(), value.getType());
        encoder.encodeSerializable(DateRangeSurrogate.Companion.serializer(), surrogate);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DateRangeMetadata) value);
    }
}
