/*
 * Writes an ad schedule as a structure whose elements are its ad items in list order, each encoded
 * with AdItemSerializer. encode builds a fresh descriptor for the given value through
 * ScheduleDescriptorBuilder, so element i, named by its position, lines up with the i-th item.
 * getDescriptor instead reports a static descriptor with no elements.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.advertising.AdItem;

import unnamed.ListConverter;
import unnamed.SerialDescriptorsKt;
import unnamed.ResourceHelper;

/**
 * Purpose: Custom serializer for [ScheduleSurrogate] type
 *
 */
final class ScheduleSurrogateSerializer implements KSerializer {
    public static final ScheduleSurrogateSerializer INSTANCE = new ScheduleSurrogateSerializer();

    /**
     * Built with EmptyDescriptorBuilder, so it declares zero elements whatever schedule is encoded
     * later.
     */
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("ScheduleSurrogateDescriptor", new SerialDescriptor[0], EmptyDescriptorBuilder.INSTANCE);

    private ScheduleSurrogateSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (AdScheduleData) value);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing ScheduleSurrogate not implemented");
    }

    public void encode(Encoder encoder, AdScheduleData value) {
        encoder.getClass();
        value.getClass();
        int index = 0;
        // One element per ad item, named by its position
        SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("ScheduleSurrogateDescriptor", new SerialDescriptor[0], new ScheduleDescriptorBuilder(value));
        // The per-value descriptor, not the static one, is used for beginStructure and for every
        // element, so indices 0 to n-1 are all declared.
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        for (Object item : value.getAdItems()) {
            int nextIndex = index + 1;
            // This is the same overflow guard as in ScheduleDescriptorBuilder, which keeps the
            // index sequence identical to the element names built there.
            if (index < 0) {
                ListConverter.throwIndexOverflow();
                throw null;
            }
            enc.encodeSerializableElement(descriptor, index, AdItemSerializer.INSTANCE, (AdItem) item);
            index = nextIndex;
        }
        enc.endStructure(descriptor);
    }
}
