/*
 * Converts VrViewingWindowConfig to and from kotlinx.serialization formats as four optional double
 * elements: maxPitch, maxYaw, minPitch and minYaw at indices 0 to 3. Their defaults are 90, 360,
 * -90 and 0. write uses these defaults to leave out unchanged values, and deserialize uses them to
 * fill in absent ones, so both methods must keep the same defaults and indices. serialize casts
 * its argument and forwards to write, and the descriptor from the static block marks all four
 * elements optional.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.vr.VrViewingWindowConfig;

import unnamed.LibraryBridge;
import unnamed.SerializerHelper;

public final class VrViewingWindowConfigSerializer implements KSerializer {
    public static final VrViewingWindowConfigSerializer INSTANCE = new VrViewingWindowConfigSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    private VrViewingWindowConfigSerializer() {
    }

    static {
        // The true flag here and on each addElement call marks all four elements optional, so
        // formats accept input that omits any of them.
        PluginGeneratedSerialDescriptor classDescriptor = LibraryBridge.createConfigured("com.bitmovin.player.api.vr.VrViewingWindowConfig", null, 4, "maxPitch", true);
        classDescriptor.addElement("maxYaw", true);
        classDescriptor.addElement("minPitch", true);
        classDescriptor.addElement("minYaw", true);
        descriptor = classDescriptor;
    }

    public void write(Encoder encoder, VrViewingWindowConfig value) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // Each field is written only if the format asks for defaults or the value differs from its
        // default. For example, maxPitch 45 is written and maxPitch 90 is left out. The float
        // literals convert exactly, so the comparisons are against 90.0, 360.0, -90.0 and 0.0.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || Double.compare(value.getMaxPitch(), (double) 90.0f) != 0) {
            beginStructure.encodeDoubleElement(descriptor2, 0, value.getMaxPitch());
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || Double.compare(value.getMaxYaw(), (double) 360.0f) != 0) {
            beginStructure.encodeDoubleElement(descriptor2, 1, value.getMaxYaw());
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || Double.compare(value.getMinPitch(), (double) -90.0f) != 0) {
            beginStructure.encodeDoubleElement(descriptor2, 2, value.getMinPitch());
        }
        // Double.compare treats -0.0 as different from the default 0.0, so a minYaw of -0.0 is
        // still written.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || Double.compare(value.getMinYaw(), (double) 0.0f) != 0) {
            beginStructure.encodeDoubleElement(descriptor2, 3, value.getMinYaw());
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (VrViewingWindowConfig) obj);
    }


    @Override
    public VrViewingWindowConfig deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean reading = true;
        // one bit per element that was read; unread elements take their defaults
        int readMask = 0;
        // These zeros are placeholders. The constructor call at the end replaces any element that
        // was not read with its default, not with zero.
        double maxPitch = 0.0d;
        double maxYaw = 0.0d;
        double minPitch = 0.0d;
        double minYaw = 0.0d;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    maxPitch = beginStructure.decodeDoubleElement(descriptor2, 0);
                    readMask |= 1;
                } else if (decodeElementIndex == 1) {
                    maxYaw = beginStructure.decodeDoubleElement(descriptor2, 1);
                    readMask |= 2;
                } else if (decodeElementIndex == 2) {
                    minPitch = beginStructure.decodeDoubleElement(descriptor2, 2);
                    readMask |= 4;
                } else if (decodeElementIndex == 3) {
                    minYaw = beginStructure.decodeDoubleElement(descriptor2, 3);
                    readMask |= 8;
                } else {
                    // Any index outside 0 to 3 is passed to SerializerHelper.throwUnknownIndex,
                    // and deserialize returns null after that call.
                    SerializerHelper.throwUnknownIndex(decodeElementIndex);
                    return null;
                }
            } else {
                reading = false;
            }
        }
        beginStructure.endStructure(descriptor2);
        // Each element whose bit in readMask is clear takes its default. If the input holds only
        // minYaw 10, readMask is 8 and the result is maxPitch 90, maxYaw 360, minPitch -90, minYaw
        // 10. Empty input gives readMask 0 and all four defaults.
        return new VrViewingWindowConfig(((readMask & 1) == 0) ? 90.0d : maxPitch, ((readMask & 2) == 0) ? 360.0d : maxYaw, ((readMask & 4) == 0) ? -90.0d : minPitch, ((readMask & 8) == 0) ? 0.0d : minYaw);
    }
}
