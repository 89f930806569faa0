/*
 * Serializes the DurationChanged source event as two required double elements, from and to, at
 * indices 0 and 1. The static block assembles the descriptor before INSTANCE exists: the first
 * element comes through createConfigured and the second through addElement. deserialize collects
 * the values in whatever order the format delivers them and rejects input lacking either one.
 * encodeDurationChanged writes both unconditionally, from first.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.event.SourceEvent;

import unnamed.LibraryBridge;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class DurationChangedSerializer implements KSerializer {
    public static final DurationChangedSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generated = LibraryBridge.createConfigured("com.bitmovin.player.api.event.SourceEvent.DurationChanged", null, 2, "from", false);
        // addElement gives to index 1. Reordering these calls would swap the meaning of the
        // indices used in deserialize and in the encode method.
        generated.addElement("to", false);
        descriptor = generated;
        INSTANCE = new DurationChangedSerializer();
    }

    private DurationChangedSerializer() {
    }

    @Override
    public SourceEvent.DurationChanged deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // bit 0: from read, bit 1: to read
        int seen = 0;
        double from = 0.0d;
        double to = 0.0d;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    from = input.decodeDoubleElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    to = input.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    break;
                default:
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        input.endStructure(descriptor);
        // Both bits must be set. Example: input holding only to sets bit 1, so seen is 2, and 2 &
        // 3 is 2, not 3, so throwMissingFieldException names from as absent.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
            throw null;
        }
        return new SourceEvent.DurationChanged(from, to);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeDurationChanged(encoder, (SourceEvent.DurationChanged) value);
    }

    public void encodeDurationChanged(Encoder encoder, SourceEvent.DurationChanged value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // No default check is made, so a value such as from 0.0 is still written, and a decoder
        // always finds both required elements.
        output.encodeDoubleElement(descriptor, 0, value.getFrom());
        output.encodeDoubleElement(descriptor, 1, value.getTo());
        output.endStructure(descriptor);
    }
}
