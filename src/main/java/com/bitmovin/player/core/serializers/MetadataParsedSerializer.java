/*
 * Reads and writes SourceEvent.MetadataParsed as a structure of two required elements: the
 * Metadata at index 0, through a contextual Metadata serializer, and the type string at index 1.
 * deserialize loops over whatever element indexes the decoder reports and records each seen
 * element in a bit mask. It builds the event only once both elements are present.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.metadata.Metadata;

import unnamed.ContextSerializer;
import unnamed.LibraryBridge;
import kotlin.jvm.internal.Reflection;
import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MetadataParsedSerializer implements KSerializer {
    public static final MetadataParsedSerializer INSTANCE = new MetadataParsedSerializer();
    private static final SerialDescriptorImpl descriptor;

    static {
        // "metadata" is index 0 and "type" is index 1. The descriptor order must match serialize
        // and deserialize.
        SerialDescriptorImpl serialDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.MetadataParsed", null, 2, "metadata", false);
        serialDescriptor.addElement("type", false);
        descriptor = serialDescriptor;
    }

    private MetadataParsedSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public SourceEvent.MetadataParsed deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        boolean reading = true;
        Metadata metadata = null;
        // One bit per required element that has been read
        int seenMask = 0;
        String type = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(desc);
            // -1 is the decoder's end marker; indexes may come in any order before it.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The earlier value is passed back, so a repeated metadata element reaches the
                // decoder together with the previous one.
                metadata = compositeDecoder.decodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(Metadata.class), null, new KSerializer[0]), metadata);
                seenMask |= 1;
            } else if (index != 1) {
                // An index other than 0 or 1 is handed to SerializationHelper.throwUnknownIndex.
                SerializationHelper.throwUnknownIndex(index);
                return null;
            } else {
                // Read as a plain string element; a repeated type simply overwrites the earlier
                // one.
                type = compositeDecoder.decodeStringElement(desc, 1);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(desc);
        // For example, reading both elements gives mask 3 and the event is built. Reading only
        // metadata gives mask 1, and the missing type is reported.
        if (3 == (3 & seenMask)) {
            return new SourceEvent.MetadataParsed(metadata, type);
        }
        // Reports against the expected mask 3 which element was absent.
        PluginExceptionsKt.throwMissingFieldException(seenMask, 3, desc);
        throw null;
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (SourceEvent.MetadataParsed) value);
    }

    public void serialize(Encoder encoder, SourceEvent.MetadataParsed value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
        compositeEncoder.encodeSerializableElement(desc, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(Metadata.class), null, new KSerializer[0]), value.getMetadata());
        // Written at index 1 after the metadata, matching the descriptor order.
        compositeEncoder.encodeStringElement(desc, 1, value.getType());
        compositeEncoder.endStructure(desc);
    }
}
