/*
 * Serializes BufferMediaTypeConfig as a structure with one double element, forwardDuration, which
 * defaults to 50.0. Decoding reads elements until DECODE_DONE and substitutes the default when the
 * element is missing. Encoding leaves the element out when it equals the default, so the default
 * round-trips without being written.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig;

import unnamed.LibraryBridge;
import unnamed.SerializationErrors;

public final class BufferMediaTypeConfigSerializer implements KSerializer {
    public static final BufferMediaTypeConfigSerializer INSTANCE = new BufferMediaTypeConfigSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.buffer.BufferMediaTypeConfig", null, 1, "forwardDuration", true);

    private BufferMediaTypeConfigSerializer() {
    }

    @Override
    public BufferMediaTypeConfig deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        double forwardDuration = 0.0d;
        // seen turns 1 when index 0 is read. It is seen, not the value of forwardDuration, that
        // decides whether the default applies, so an explicit 0.0 in the input is kept.
        int seen = 0;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    forwardDuration = input.decodeDoubleElement(descriptor, 0);
                    seen = 1;
                    break;
                default:
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        input.endStructure(descriptor);
        // 50.0 is the default forward duration when the element is absent
        double result = seen == 0 ? 50.0d : forwardDuration;
        // Input without forwardDuration yields a config with 50.0, and input with forwardDuration
        // 12.5 yields one with 12.5.
        return new BufferMediaTypeConfig(result);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeBufferMediaTypeConfig(encoder, (BufferMediaTypeConfig) value);
    }

    public void encodeBufferMediaTypeConfig(Encoder encoder, BufferMediaTypeConfig value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Double.equals compares bit patterns, so 50.0 is skipped while 30.0, -0.0 or NaN are
        // written. shouldEncodeElementDefault can still force the element out at 50.0.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !Double.valueOf(value.getForwardDuration()).equals(Double.valueOf(50.0d))) {
            output.encodeDoubleElement(descriptor, 0, value.getForwardDuration());
        }
        output.endStructure(descriptor);
    }
}
