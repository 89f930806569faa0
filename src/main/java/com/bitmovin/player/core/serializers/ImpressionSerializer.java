/*
 * Converts PlayerEvent.Impression to and from a one-element structure whose element, data at index
 * 0, is an ImpressionData handled through a SealedSerializer. deserialize reads indices until -1,
 * records the element in a bit mask, and builds the event only when the element was read. write
 * emits the element and closes the structure. Both directions construct the same SealedSerializer
 * for ImpressionData, with null as its second argument and no subclass serializers, so the two
 * sides must stay matched for round trips.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.data.ImpressionData;

import unnamed.SealedSerializer;
import unnamed.InvalidIndexHandler;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.LibraryBridge;

public final class ImpressionSerializer implements KSerializer {
    public static final ImpressionSerializer INSTANCE = new ImpressionSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private ImpressionSerializer() {
    }

    @Override
    public PlayerEvent.Impression deserialize(final Decoder decoder) {
        // Bit 1 records that data was read, and 1 is the full required mask here.
        int seenFields = 0;
        boolean flag = true;
        SerialDescriptor serialDesc = this.getDescriptor();
        ImpressionData data = null;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        while(flag) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if(index == -1) {
                flag = false;
            }
            else if(index != 0) {
                InvalidIndexHandler.reportInvalidIndex(index);
                return null;
            }
            else {
                // The non-nullable element call expects a real ImpressionData. The earlier value
                // is handed in as the previous value if index 0 repeats.
                data = compositeDecoder.decodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(ImpressionData.class), null, new KSerializer[0]), data);
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // A missing data element raises a missing-field error instead of producing an event with
        // null data. For example, an empty structure leaves seenFields at 0.
        if(1 != seenFields) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, serialDesc);
            throw null;
        }
        return new PlayerEvent.Impression(data);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return ImpressionSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.Impression)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.Impression value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // Written every time with the same serializer shape the decoder uses, so the output always
        // carries the required element.
        compositeEncoder.encodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(ImpressionData.class), null, new KSerializer[0]), value.getData());
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // Registers data as required element 0 of 1.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.Impression", null, 1, "data", false);
        descriptor = classDescriptor;
    }
}
