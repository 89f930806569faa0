/*
 * Converts AdSource to and from a four-element structure: type, tag, vastLoadTimeout and
 * videoLoadTimeout. deserialize records each element it reads as one bit in the mask i2. It then
 * checks the mask to reject input missing type or tag, and puts 8.0 into any timeout that was
 * absent. write mirrors this by leaving out a timeout that equals 8.0, unless the encoder wants
 * defaults. Both methods share the static descriptor, and its element order must match the indices
 * 0 to 3 used here.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.advertising.AdSource;
import com.bitmovin.player.api.advertising.AdSourceType;

import unnamed.DescriptorFactory;
import unnamed.Diagnostic;
import unnamed.UnknownIndexHandler;

public final class AdSourceSerializer implements KSerializer {
    public static final AdSourceSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    private AdSourceSerializer() {
    }

    static {
        AdSourceSerializer adSourceSerializer = new AdSourceSerializer();
        INSTANCE = adSourceSerializer;
        // Indices are 0 type, 1 tag, 2 vastLoadTimeout and 3 videoLoadTimeout; only the two
        // timeouts are flagged true, matching the defaults applied after decoding.
        PluginGeneratedSerialDescriptor descriptorBuilder = DescriptorFactory.create("com.bitmovin.player.api.advertising.AdSource", null, 4, "type", false);
        descriptorBuilder.addElement("tag", false);
        descriptorBuilder.addElement("vastLoadTimeout", true);
        descriptorBuilder.addElement("videoLoadTimeout", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public AdSource deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        AdSourceType adSourceType = null;
        boolean z = true;
        String str = null;
        double d = 0.0d;
        // i2 is a presence mask: bit 1 is type, 2 is tag, 4 is vastLoadTimeout and 8 is
        // videoLoadTimeout.
        int i2 = 0;
        double d2 = 0.0d;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                adSourceType = beginStructure.decodeSerializableElement(descriptor2, 0, AdSourceType.Companion.serializer(), adSourceType);
                i2 |= 1;
            } else if (decodeElementIndex == 1) {
                str = beginStructure.decodeStringElement(descriptor2, 1);
                i2 |= 2;
            } else if (decodeElementIndex == 2) {
                d = beginStructure.decodeDoubleElement(descriptor2, 2);
                i2 |= 4;
            } else if (decodeElementIndex != 3) {
                UnknownIndexHandler.handle(decodeElementIndex);
                return null;
            } else {
                d2 = beginStructure.decodeDoubleElement(descriptor2, 3);
                i2 |= 8;
            }
        }
        beginStructure.endStructure(descriptor2);
        // type and tag are required
        if (3 != (i2 & 3)) {
            Diagnostic.reportMissingFields(i2, 3, descriptor2);
            throw null;
        }
        // An absent timeout becomes 8.0. A value that was read, even 0.0, is kept, because the bit
        // test decides, not the value.
        if ((i2 & 4) == 0) {
            d = 8.0d;
        }
        double d3 = d;
        if ((i2 & 8) == 0) {
            d2 = 8.0d;
        }
        return new AdSource(adSourceType, str, d3, d2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (AdSource) obj);
    }

    public void write(Encoder encoder, AdSource adSource) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeSerializableElement(descriptor2, 0, AdSourceType.Companion.serializer(), adSource.getType());
        beginStructure.encodeStringElement(descriptor2, 1, adSource.getTag());
        // A timeout of exactly 8.0 is left out, because deserialize restores it from the missing
        // bit; any other value, including NaN, compares unequal and is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || Double.compare(adSource.getVastLoadTimeout(), 8.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor2, 2, adSource.getVastLoadTimeout());
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || Double.compare(adSource.getVideoLoadTimeout(), 8.0d) != 0) {
            beginStructure.encodeDoubleElement(descriptor2, 3, adSource.getVideoLoadTimeout());
        }
        beginStructure.endStructure(descriptor2);
    }
}
