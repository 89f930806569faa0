/*
 * Converts PlayerEvent.SourceAdded to and from a two-element structure: the Source at index 0 and
 * its integer position, named "index", at index 1. Both elements are required. serialize casts its
 * argument and hands it to encodeSourceAdded. deserialize gathers the elements in any order and
 * checks that both bits of a two-bit mask are set before building the event.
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
import com.bitmovin.player.api.source.Source;

import java.lang.annotation.Annotation;

import unnamed.DescriptorFactory;
import kotlin.jvm.internal.Reflection;
import unnamed.SerialErrors;
import unnamed.SerializerRef;
import unnamed.TypeInfo;
import unnamed.UtilsKt;

/**
 * Serializes and deserializes [PlayerEvent.SourceAdded]
 */
public final class SourceAddedSerializer implements KSerializer {
    public static final SourceAddedSerializer INSTANCE = new SourceAddedSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Index 0 is "source" and index 1 is "index"; neither is optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = DescriptorFactory.create("com.bitmovin.player.api.event.PlayerEvent.SourceAdded", null, 2, "source", false);
        pluginDescriptor.addElement("index", false);
        descriptor = pluginDescriptor;
    }

    private SourceAddedSerializer() {
    }

    @Override
    public PlayerEvent.SourceAdded deserialize(Decoder decoder) {
        // Loops on decodeElementIndex until -1. Source sets 0b01 and the position sets 0b10.
        // Unknown indexes go to throwUnknownIndex, and null is returned if that call comes back.
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        Source source = null;
        // Named sourceIndex because the local index inside the loop already holds the element
        // index from decodeElementIndex.
        int sourceIndex = 0;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = dec.decodeElementIndex(getDescriptor());
            switch (index) {
                case -1 -> decoding = false;
                case 0 -> {
                    // The current source is passed as the previous value, so a repeated source key
                    // is handed the earlier result.
                    source = dec.decodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(Source.class), new TypeInfo(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]), new KSerializer[0]), source);
                    seenMask |= 0b1;
                }
                case 1 -> {
                    // The position is read as a plain int from element 1.
                    sourceIndex = dec.decodeIntElement(getDescriptor(), 1);
                    seenMask |= 0b10;
                }
                default -> {
                    SerialErrors.throwUnknownIndex(index);
                    return null;
                }
            }
        }
        dec.endStructure(getDescriptor());
        // Example: input with only source gives seenMask 0b01. That is not 0b11, so
        // throwMissingFields receives both masks.
        if (seenMask != 0b11) {
            UtilsKt.throwMissingFields(seenMask, 0b11, getDescriptor());
        }
        // Constructor arguments follow element order: source, then position.
        return new PlayerEvent.SourceAdded(source, sourceIndex);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeSourceAdded(encoder, (PlayerEvent.SourceAdded) value);
    }

    public void encodeSourceAdded(Encoder encoder, PlayerEvent.SourceAdded value) {
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        // The Source is written through a SerializerRef built the same way as in deserialize.
        composite.encodeSerializableElement(getDescriptor(), 0, new SerializerRef(Reflection.getOrCreateKotlinClass(Source.class), new TypeInfo(Reflection.getOrCreateKotlinClass(Source.class), new Annotation[0]), new KSerializer[0]), value.getSource());
        // encodeIntElement takes the descriptor first, then the index and the value. getIndex is written
        // under the key "index".
        composite.encodeIntElement(getDescriptor(), 1, value.getIndex());
        // Both elements are always written, because neither is optional.
        composite.endStructure(getDescriptor());
    }
}
