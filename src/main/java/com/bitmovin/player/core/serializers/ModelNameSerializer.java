/*
 * Reads and writes DeviceDescription.ModelName as a structure with one required string element,
 * name, at index 0. serialize writes that string. deserialize loops until the decoder's end
 * marker, accepts only index 0, and builds the ModelName only if the name was read.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.api.DeviceDescription;

import unnamed.LibraryBridge;
import unnamed.SerializationHelper;
import unnamed.SerialDescriptorImpl;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ModelNameSerializer implements KSerializer {
    public static final ModelNameSerializer INSTANCE = new ModelNameSerializer();
    /**
     * A single element, so 0 is the only valid element index.
     */
    private static final SerialDescriptorImpl descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.DeviceDescription.ModelName", null, 1, "name", false);

    private ModelNameSerializer() {
    }

    @Override // kotlinx.serialization.KSerializer
    public DeviceDescription.ModelName deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
        boolean reading = true;
        String name = null;
        // Acts as a flag: 0 until the name is read, then 1.
        int seenMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0, such as an extra field in the input, goes to
                // throwUnknownIndex.
                if (index != 0) {
                    SerializationHelper.throwUnknownIndex(index);
                    return null;
                }
                name = compositeDecoder.decodeStringElement(desc, 0);
                // Assigned rather than OR-ed, because with one element 1 is the only bit. A
                // repeated name overwrites the earlier value.
                seenMask = 1;
            }
        }
        compositeDecoder.endStructure(desc);
        // An empty structure leaves the mask at 0, so the missing name is reported instead of
        // building a ModelName with null.
        if (1 == seenMask) {
            return new DeviceDescription.ModelName(name);
        }
        PluginExceptionsKt.throwMissingFieldException(seenMask, 1, desc);
        throw null;
    }

    @Override // kotlinx.serialization.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.KSerializer
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (DeviceDescription.ModelName) value);
    }

    public void serialize(Encoder encoder, DeviceDescription.ModelName value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
        compositeEncoder.encodeStringElement(desc, 0, value.getName());
        compositeEncoder.endStructure(desc);
    }
}
