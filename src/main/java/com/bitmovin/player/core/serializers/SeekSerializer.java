/*
 * Converts PlayerEvent.Seek to and from a two-element structure of SeekPosition values, with from
 * at index 0 and to at index 1. deserialize reads indices until -1 and sets bit 1 for from and bit
 * 2 for to in seenFields. It returns the event only when both bits are set; otherwise it raises a
 * missing-field error. write emits from, then to. Each element goes through a newly built
 * SealedSerializer for SeekPosition with null as its second argument and no subclass serializers,
 * and decoding and encoding build it the same way.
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
import com.bitmovin.player.api.event.data.SeekPosition;

import unnamed.SealedSerializer;
import unnamed.InvalidIndexHandler;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.LibraryBridge;

public final class SeekSerializer implements KSerializer {
    public static final SeekSerializer INSTANCE = new SeekSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private SeekSerializer() {
    }

    @Override
    public PlayerEvent.Seek deserialize(final Decoder decoder) {
        // Collects one bit per element: from sets 1 and to sets 2, so a complete input ends at 3.
        int seenFields = 0;
        boolean flag = true;
        SerialDescriptor serialDesc = this.getDescriptor();
        SeekPosition from = null;
        SeekPosition to = null;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        while(flag) {
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if(index == -1) {
                flag = false;
            }
            else if(index != 0) {
                if(index != 1) {
                    InvalidIndexHandler.reportInvalidIndex(index);
                    return null;
                }
                // Indices may arrive in either order, and to is decoded whenever index 1 appears.
                // Its earlier value is passed as the previous value.
                to = compositeDecoder.decodeSerializableElement(serialDesc, 1, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(SeekPosition.class), null, new KSerializer[0]), to);
                seenFields |= 2;
            }
            else {
                // from is decoded the same way at index 0 and sets bit 1.
                from = compositeDecoder.decodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(SeekPosition.class), null, new KSerializer[0]), from);
                seenFields |= 1;
            }
        }
        compositeDecoder.endStructure(serialDesc);
        // Both positions are required. For example, input with only from gives 1 & 3 = 1 and falls
        // through to the error for the missing to.
        if(3 == (seenFields & 3)) {
            return new PlayerEvent.Seek(from, to);
        }
        PluginExceptionsKt.throwMissingFieldException(seenFields, 3, serialDesc);
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SeekSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((PlayerEvent.Seek)value));
    }

    public void write(final Encoder encoder, final PlayerEvent.Seek value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        // Neither element is skipped, because the decoder demands both.
        compositeEncoder.encodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(SeekPosition.class), null, new KSerializer[0]), value.getFrom());
        compositeEncoder.encodeSerializableElement(serialDesc, 1, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(SeekPosition.class), null, new KSerializer[0]), value.getTo());
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // from is registered as required element 0 of 2, and to follows as required element 1.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.Seek", null, 2, "from", false);
        classDescriptor.addElement("to", false);
        descriptor = classDescriptor;
    }
}
