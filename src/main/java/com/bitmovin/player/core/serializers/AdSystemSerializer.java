/*
 * Converts AdSystem objects to and from kotlinx.serialization formats as a two-element structure:
 * name at index 0 is a non-null string and version at index 1 is a nullable string. The descriptor
 * built in the static block is shared by deserialize and write, and their element indices must
 * follow its order. serialize casts its argument and forwards to write. Decoding requires both
 * elements to appear, even though version may carry null.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.vast.AdSystem;

import unnamed.LibraryBridge;
import unnamed.SerializerHelper;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AdSystemSerializer implements KSerializer {
    public static final AdSystemSerializer INSTANCE = new AdSystemSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdSystemSerializer() {
    }

    static {
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.advertising.vast.AdSystem", null, 2, "name", false);
        classDescriptor.addElement("version", false);
        descriptor = classDescriptor;
    }


    @Override
    public AdSystem deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // one bit per element that was read
        int readMask = 0;
        String name = null;
        String version = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // name uses the non-nullable string read, while version below goes through the
                    // nullable path with StringSerializer.
                    name = beginStructure.decodeStringElement(descriptor2, 0);
                    readMask |= 1;
                } else if (decodeElementIndex == 1) {
                    version = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, version);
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
        // If name and version are both present, readMask is 3 and the constructor runs. If the
        // input has only name, readMask is 1 and throwMissingFieldException reports version as
        // missing.
        if (3 == (readMask & 3)) {
            return new AdSystem(name, version);
        }
        PluginExceptionsKt.throwMissingFieldException(readMask, 3, descriptor2);
        throw null;
    }


    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (AdSystem) obj);
    }

    public void write(Encoder encoder, AdSystem value) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // The writes follow the descriptor's order. name is written as a plain string, and version
        // goes through the nullable path, so a null version is written as null instead of being
        // left out.
        beginStructure.encodeStringElement(descriptor2, 0, value.getName());
        beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, value.getVersion());
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
