/*
 * Converts SeekPosition to and from a two-element structure. source at index 0 goes through a
 * SealedSerializer over an ObjectSerializer for Source, and time at index 1 is a double.
 * deserialize reads indices until -1, ORs a per-element bit into seenFields on each pass, and
 * requires both bits before constructing the position. write emits both elements in index order.
 * The descriptor, shared by both directions, is built once at class load with both elements
 * required.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.data.SeekPosition;
import com.bitmovin.player.api.source.Source;

import java.lang.annotation.Annotation;

import unnamed.ObjectSerializer;
import unnamed.SealedSerializer;
import unnamed.InvalidIndexHandler;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.LibraryBridge;

public final class SeekPositionSerializer implements KSerializer {
    public static final SeekPositionSerializer INSTANCE = new SeekPositionSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private SeekPositionSerializer() {
    }

    @Override
    public SeekPosition deserialize(final Decoder decoder) {
        Source source = null;
        // 0.0 is only a placeholder, because the mask check below ensures a real time was decoded
        // before it is used.
        double time = 0.0;
        boolean flag = true;
        int seenFields = 0;
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        while(true) {
            // fieldBit resets to 1 on each pass, so the source branch needs no assignment; the
            // time branch changes it to 2.
            int fieldBit = 1;
            if(!flag) {
                break;
            }
            int index = compositeDecoder.decodeElementIndex(serialDesc);
            if(index == -1) {
                flag = false;
                // continue returns to the loop head, where the cleared flag breaks out before
                // another index is read.
                continue;
            }
            if(index != 0) {
                if(index == 1) {
                    time = compositeDecoder.decodeDoubleElement(serialDesc, 1);
                    fieldBit = 2;
                }
                else {
                    InvalidIndexHandler.reportInvalidIndex(index);
                    return null;
                }
            }
            else {
                // The earlier source is handed in as the previous value if index 0 repeats.
                source = compositeDecoder.decodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new ObjectSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]), new KSerializer[0]), source);
            }
            // One OR step serves both elements. For example, source then time gives 1 | 2 = 3.
            seenFields |= fieldBit;
        }
        compositeDecoder.endStructure(serialDesc);
        // Masking with 3 checks both bits. Reading only time leaves 2, and 2 & 3 = 2 fails, so the
        // error reports source as missing.
        if(3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, serialDesc);
            throw null;
        }
        return new SeekPosition(source, time);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SeekPositionSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        this.write(encoder, ((SeekPosition)value));
    }

    public void write(final Encoder encoder, final SeekPosition value) {
        SerialDescriptor serialDesc = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.encodeSerializableElement(serialDesc, 0, new SealedSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new ObjectSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]), new KSerializer[0]), value.getSource());
        // Time is written as a primitive double after source, in the index order the descriptor
        // declares.
        compositeEncoder.encodeDoubleElement(serialDesc, 1, value.getTime());
        compositeEncoder.endStructure(serialDesc);
    }

    static {
        // source is required element 0 of 2, and time is appended as required element 1.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.data.SeekPosition", null, 2, "source", false);
        classDescriptor.addElement("time", false);
        descriptor = classDescriptor;
    }
}
