/*
 * Converts PlayerEvent.AdScheduled to and from a one-element structure that holds the int
 * numberOfAds, using the kotlinx.serialization Encoder and Decoder APIs. The static block builds
 * one shared INSTANCE and one descriptor. deserialize and write both get that descriptor through
 * getDescriptor and pass it to every begin, element and end call, so element index 0 must stay
 * aligned with numberOfAds. serialize is the untyped entry point; it casts its argument and
 * forwards to write.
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

import unnamed.DescriptorFactory;
import unnamed.Diagnostic;
import unnamed.UnknownIndexHandler;

public final class AdScheduledSerializer implements KSerializer {
    public static final AdScheduledSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdScheduledSerializer() {
    }

    static {
        AdScheduledSerializer adScheduledSerializer = new AdScheduledSerializer();
        INSTANCE = adScheduledSerializer;
        // Declares one element, numberOfAds, at index 0; the false flag fits deserialize treating
        // it as required.
        PluginGeneratedSerialDescriptor descriptorBuilder = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.AdScheduled", null, 1, "numberOfAds", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public PlayerEvent.AdScheduled deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z = true;
        // i holds the decoded count, and z2 records whether index 0 was seen at all, because 0 is
        // a valid count and cannot signal absence.
        int i = 0;
        boolean z2 = false;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 is the decoder's done marker and ends the loop; any index other than 0 goes to
            // UnknownIndexHandler and the method returns null instead of an event.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                UnknownIndexHandler.handle(decodeElementIndex);
                return null;
            } else {
                i = beginStructure.decodeIntElement(descriptor2, 0);
                z2 = true;
            }
        }
        // The structure opened before the loop is closed before the required check, so it is
        // closed even when numberOfAds is missing.
        beginStructure.endStructure(descriptor2);
        // numberOfAds is required
        if (!z2) {
            // With z2 false this passes a seen mask of 0 and a required mask of 1, together with
            // the descriptor.
            Diagnostic.reportMissingFields(z2 ? 1 : 0, 1, descriptor2);
            throw null;
        }
        return new PlayerEvent.AdScheduled(i);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (PlayerEvent.AdScheduled) obj);
    }

    public void write(Encoder encoder, PlayerEvent.AdScheduled adScheduled) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // encodeIntElement takes the descriptor, then the index, then the value, like the other
        // element encoders.
        beginStructure.encodeIntElement(descriptor2, 0, adScheduled.getNumberOfAds());
        beginStructure.endStructure(descriptor2);
    }
}
