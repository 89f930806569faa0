/*
 * Converts a SynchronizationConfigEntry to and from a two-element kotlinx.serialization structure:
 * source as a string at index 0 and method as a LiveSynchronizationMethod enum at index 1.
 * deserialize accepts the two elements in either order, marks each in a two-bit mask, and
 * constructs the entry only when both were seen. encodeSynchronizationConfigEntry writes source,
 * then method. The enum is handled by an EnumSerializer built from the enum's constants, so its
 * written form follows that serializer's rules.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.live.LiveSynchronizationMethod;
import com.bitmovin.player.api.live.SynchronizationConfigEntry;

import kotlinx.serialization.internal.EnumSerializer;
import unnamed.LibraryBridge;
import unnamed.SerializationHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SynchronizationConfigEntrySerializer implements KSerializer {

    public static final SynchronizationConfigEntrySerializer INSTANCE = new SynchronizationConfigEntrySerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Registering source before method is what makes source index 0 and method index 1 in both
        // directions.
        PluginGeneratedSerialDescriptor generated = LibraryBridge.createConfigured("com.bitmovin.player.api.live.SynchronizationConfigEntry", null, 2, "source", false);
        generated.addElement("method", false);
        descriptor = generated;
    }

    private SynchronizationConfigEntrySerializer() {
    }

    @Override
    public SynchronizationConfigEntry deserialize(Decoder decoder) {
        LiveSynchronizationMethod liveSynchronizationMethod = null;
        boolean z = true;
        int i = 0;
        String str = null;
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        SerializationHelper.throwUnknownIndex(decodeElementIndex);
                        return null;
                    }
                    // The EnumSerializer is rebuilt from LiveSynchronizationMethod.values() on
                    // every read, with the same serial name as in
                    // encodeSynchronizationConfigEntry. An encoded value that matches none of the
                    // constants makes the read fail.
                    liveSynchronizationMethod = (LiveSynchronizationMethod) beginStructure.decodeSerializableElement(getDescriptor(), 1, new EnumSerializer("com.bitmovin.player.api.live.LiveSynchronizationMethod", LiveSynchronizationMethod.values()), liveSynchronizationMethod);
                    i |= 2;
                } else {
                    str = beginStructure.decodeStringElement(getDescriptor(), 0);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(getDescriptor());
        // Bit 1 is source and bit 2 is method. Input with only method gives i = 2; 2 & 3 is not 3,
        // so the missing-field exception reports source as absent.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, getDescriptor());
            throw null;
        }
        // Constructor arguments are source then method, the same order as the element indices.
        return new SynchronizationConfigEntry(str, liveSynchronizationMethod);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        encodeSynchronizationConfigEntry(encoder, (SynchronizationConfigEntry) obj);
    }

    public void encodeSynchronizationConfigEntry(Encoder encoder, SynchronizationConfigEntry synchronizationConfigEntry) {
        CompositeEncoder beginStructure = encoder.beginStructure(getDescriptor());
        beginStructure.encodeStringElement(getDescriptor(), 0, synchronizationConfigEntry.getSource());
        // Written with a fresh EnumSerializer carrying the same name and constants as the one
        // deserialize uses, so both sides map constants to the same encoded values.
        beginStructure.encodeSerializableElement(getDescriptor(), 1, new EnumSerializer("com.bitmovin.player.api.live.LiveSynchronizationMethod", LiveSynchronizationMethod.values()), synchronizationConfigEntry.getMethod());
        beginStructure.endStructure(getDescriptor());
    }
}
