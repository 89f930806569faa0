/*
 * Converts LoadErrorFallbackConfig.Custom to and from kotlinx.serialization formats as a structure
 * with no elements. Encoding writes an empty structure, which a format such as Json renders as {},
 * and decoding accepts only such an empty structure. The descriptor is built directly with an
 * element count of zero, and serialize casts its argument and forwards to write.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.LoadErrorFallbackConfig;

import unnamed.SerializerHelper;

public final class LoadErrorFallbackCustomSerializer implements KSerializer {
    public static final LoadErrorFallbackCustomSerializer INSTANCE = new LoadErrorFallbackCustomSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.bitmovin.player.api.LoadErrorFallbackConfig.Custom", null, 0);

    private LoadErrorFallbackCustomSerializer() {
    }


    @Override
    public LoadErrorFallbackConfig.Custom deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // Because no elements are declared, the first index must be DECODE_DONE (-1). Any
            // element index is passed to SerializerHelper.throwUnknownIndex, and deserialize
            // returns null after that call.
            if (decodeElementIndex == -1) {
                reading = false;
            } else {
                SerializerHelper.throwUnknownIndex(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Nothing is read from the input, so each successful decode builds a new Custom from a
        // null argument.
        return new LoadErrorFallbackConfig.Custom(null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (LoadErrorFallbackConfig.Custom) obj);
    }

    public void write(Encoder encoder, LoadErrorFallbackConfig.Custom value) {
        SerialDescriptor descriptor2 = getDescriptor();
        // The structure is still opened and closed so that the format emits an empty object
        // instead of nothing.
        encoder.beginStructure(descriptor2).endStructure(descriptor2);
    }
}
