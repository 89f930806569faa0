/*
 * Converts PlayerEvent.PlaylistTransition to and from two required Source elements, from at index
 * 0 and to at index 1. from goes through a PolymorphicSerializer, which needs the concrete Source
 * subclass to be registered in the serializers module. to goes through a ContextualSerializer,
 * which first looks for a contextual Source serializer in the module and falls back to the same
 * polymorphic one. encode and decode build identical serializers for each index, and deserialize
 * needs both elements before it constructs the event.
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
import com.bitmovin.player.api.source.Source;

import java.lang.annotation.Annotation;

import kotlinx.serialization.ContextualSerializer;
import unnamed.DecodingErrors;
import unnamed.LibraryBridge;
import kotlinx.serialization.PolymorphicSerializer;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PlaylistTransitionEventSerializer implements KSerializer {

    public static final PlaylistTransitionEventSerializer INSTANCE = new PlaylistTransitionEventSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured(
                "com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition",
                null,
                2,
                "from",
                false
        );
        // Added after from, so to gets index 1.
        classDescriptor.addElement("to", false);
        descriptor = classDescriptor;
    }

    private PlaylistTransitionEventSerializer() {}

    @Override
    public PlayerEvent.PlaylistTransition deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder inputHandle = decoder.beginStructure(descriptor);
        // Both locals start as null and reach the constructor only after both bits are set.
        Source from = null;
        int bitMask0 = 0;
        Source to = null;
        boolean doInput = true;
        while (doInput) {
            int inputByte = inputHandle.decodeElementIndex(descriptor);
            if (inputByte != -1) {
                if (inputByte == 0) {
                    // Polymorphic decoding reads the type information the format wrote and picks
                    // the matching registered subclass; an unregistered subclass fails here.
                    from = (Source) inputHandle.decodeSerializableElement(
                            descriptor,
                            0,
                            new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]),
                            from
                        );
                    bitMask0 |= 1;
                } else if (inputByte == 1) {
                    // A contextual registration for Source, if one exists, takes precedence over
                    // the polymorphic fallback for this element only; from is never affected by
                    // it.
                    to = (Source) inputHandle.decodeSerializableElement(
                            descriptor,
                            1,
                            new ContextualSerializer<>(
                                    Reflection.getOrCreateKotlinClass(Source.class),
                                    new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]),
                                    new KSerializer[0]
                                ),
                            to
                        );
                    bitMask0 |= 2;
                } else {
                    DecodingErrors.unknownIndex(inputByte);
                    return null;
                }
            } else {
                doInput = false;
            }
        }
        inputHandle.endStructure(descriptor);
        // Example: if only from is decoded, bitMask0 is 1 and 1 & 3 is not 3, so the exception
        // lists to as missing.
        int decodeFlag = 0 | 1 | 2;
        if (3 == (bitMask0 & decodeFlag)) {
            return new PlayerEvent.PlaylistTransition(from, to);
        }
        PluginExceptionsKt.throwMissingFieldException(bitMask0, decodeFlag, descriptor);
        // Not reached: the missing-fields check throws
        throw null;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (PlayerEvent.PlaylistTransition) obj);
    }

    public void encode(Encoder encoder, PlayerEvent.PlaylistTransition value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder outputHandle = encoder.beginStructure(descriptor);
        // Must use the same serializer as index 0 in deserialize, or the written form and the read
        // form would disagree.
        outputHandle.encodeSerializableElement(
            descriptor,
            0,
            new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]),
            value.getFrom()
        );
        // Contextual with a polymorphic fallback, mirroring index 1 in deserialize. Registering a
        // contextual Source serializer changes how to is written but not how from is written.
        outputHandle.encodeSerializableElement(
            descriptor,
            1,
            new ContextualSerializer<>(
                Reflection.getOrCreateKotlinClass(Source.class),
                new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]),
                new KSerializer[0]
            ),
            value.getTo()
        );
        outputHandle.endStructure(descriptor);
    }

}
