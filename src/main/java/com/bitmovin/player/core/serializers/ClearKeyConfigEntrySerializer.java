/*
 * Converts ClearKeyConfigEntry objects to and from kotlinx.serialization formats as a structure
 * with key at index 0, a required string, and kid at index 1, an optional nullable string. The
 * descriptor registers kid as optional. deserialize supplies null when kid is absent, and write
 * leaves kid out when it is null unless the format asks for default values. serialize casts its
 * argument and forwards to write.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.drm.ClearKeyConfigEntry;

import unnamed.LibraryBridge;
import unnamed.SerializerHelper;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ClearKeyConfigEntrySerializer implements KSerializer {
    public static final ClearKeyConfigEntrySerializer INSTANCE = new ClearKeyConfigEntrySerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private ClearKeyConfigEntrySerializer() {
    }

    static {
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.drm.ClearKeyConfigEntry", null, 2, "key", false);
        // The true flag marks kid as optional in the descriptor, which lets formats accept input
        // that lacks it.
        classDescriptor.addElement("kid", true);
        descriptor = classDescriptor;
    }

    @Override
    public ClearKeyConfigEntry deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // one bit per element that was read
        int readMask = 0;
        String key = null;
        String kid = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    key = beginStructure.decodeStringElement(descriptor2, 0);
                    readMask |= 1;
                } else if (decodeElementIndex == 1) {
                    kid = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, kid);
                    readMask |= 2;
                } else {
                    // Any index other than 0 or 1 is passed to SerializerHelper.throwUnknownIndex,
                    // and deserialize returns null after that call.
                    SerializerHelper.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
            } else {
                reading = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Only the key bit is required. If the input holds only key, readMask is 1 and the entry
        // is built with kid null. If it holds only kid, readMask is 2, 2 & 1 is 0, and
        // throwMissingFieldException reports key as missing.
        if (1 == (readMask & 1)) {
            return new ClearKeyConfigEntry(key, ((readMask & 2) != 0) ? kid : null);
        }
        PluginExceptionsKt.throwMissingFieldException(readMask, 1, descriptor2);
        throw null;
    }


    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (ClearKeyConfigEntry) obj);
    }

    public void write(Encoder encoder, ClearKeyConfigEntry value) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeStringElement(descriptor2, 0, value.getKey());
        // kid is skipped when it is null and the format does not encode defaults, so null acts as
        // its default. Reading that output back takes the missing-kid branch and restores null.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || value.getKid() != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, value.getKid());
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
