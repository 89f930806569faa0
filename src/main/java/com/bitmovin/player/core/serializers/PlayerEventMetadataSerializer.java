/*
 * Converts PlayerEvent.Metadata to and from a two-element structure. Index 0 holds metadata,
 * handled through a ContextSerializer built for the Metadata class, and index 1 holds the string
 * type. Both elements are required: decoding collects a two-bit mask and builds the event only
 * when both bits are set. The descriptor is filled in by the static block at the end of the class,
 * which finishes before outside code can use INSTANCE.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.metadata.Metadata;

import unnamed.IndexErrors;
import unnamed.ContextSerializer;
import unnamed.LibraryBridge;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Reflection;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

public final class PlayerEventMetadataSerializer implements KSerializer {
    public static final PlayerEventMetadataSerializer INSTANCE = new PlayerEventMetadataSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public PlayerEvent.Metadata deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        StructureDecoder inputComposite = decoder.beginStructure(descriptor2);
        String type = null;
        boolean reading = true;
        // one bit per decoded element
        int mask = 0;
        Metadata metadataElement = null;
        while (reading) {
            int index = inputComposite.decodeElementIndex(descriptor2);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The ContextSerializer is built here for the Metadata class, and serialize builds
                // the same one, so both directions handle the element the same way.
                metadataElement = inputComposite.decodeSerializableElement(descriptor2, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(Metadata.class), null, new KSerializer[0]), metadataElement);
                mask |= 1;
            } else if (index == 1) {
                type = inputComposite.decodeStringElement(descriptor2, 1);
                mask |= 2;
            } else {
                IndexErrors.unknownIndex(index);
                return null;
            }
        }
        inputComposite.endStructure(descriptor2);
        // Both bits are required. If only type is present, mask is 2 and 2 & 3 == 2, so the
        // missing-field error below reports metadata as missing.
        if (3 == (mask & 3)) {
            return new PlayerEvent.Metadata(metadataElement, type);
        }
        PluginExceptionsKt.throwMissingFieldException(mask, 3, descriptor2);
        throw null;
    }

    private PlayerEventMetadataSerializer() {
    }

    public void serialize(Encoder encoder, PlayerEvent.Metadata metadata) {
        SerialDescriptor descriptor2 = getDescriptor();
        StructureEncoder output = encoder.beginStructure(descriptor2);
        // Both elements are always written, which matches the two required bits that deserialize
        // checks.
        output.encodeSerializableElement(descriptor2, 0, new ContextSerializer<>(Reflection.getOrCreateKotlinClass(Metadata.class), null, new KSerializer[0]), metadata.getMetadata());
        output.encodeStringElement(descriptor2, 1, metadata.getType());
        output.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (PlayerEvent.Metadata) value);
    }

    static {
        // Runs after INSTANCE is created; the private constructor never reads descriptor, so it
        // does not observe the field before this assignment.
        PluginGeneratedSerialDescriptor descriptor2 = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.Metadata", null, 2, "metadata", false);
        // type is added as index 1 with false, matching the required bit 2 in deserialize.
        descriptor2.addElement("type", false);
        descriptor = descriptor2;
    }
}
