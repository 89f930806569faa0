/*
 * Serializes the scaling-mode-changed event as two required enum elements of type ScalingMode:
 * "from" at index 0 and "to" at index 1. Each read or write of an element builds an EnumSerializer
 * from the enum's serial name and its constants. deserialize tracks the elements it has seen in a
 * bit mask, so the event is built only when both modes were read. encode always writes both,
 * starting with "from".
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
import com.bitmovin.player.api.ui.ScalingMode;

import kotlinx.serialization.internal.EnumSerializer;
import unnamed.LibraryBridge;
import unnamed.SerializationErrors;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Purpose: Custom serializer for [ScalingModeChanged] type
 *
 */
public final class ScalingModeChangedSerializer implements KSerializer {
    public static final ScalingModeChangedSerializer INSTANCE = new ScalingModeChangedSerializer();

    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Created with room for two elements, with "from" as the first; "to" is appended next with
        // isOptional false.
        PluginGeneratedSerialDescriptor descriptor2 = LibraryBridge.createConfigured("com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged", null, 2, "from", false);
        descriptor2.addElement("to", false);
        descriptor = descriptor2;
    }

    private ScalingModeChangedSerializer() {
    }

    @Override
    public PlayerEvent.ScalingModeChanged deserialize(Decoder decoder) {
        boolean loop = true;
        // Bit n is set once element n has been read
        int seenFields = 0;
        decoder.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(descriptor);
        // These stay null until read; the mask check below ensures that neither reaches the
        // constructor unread.
        ScalingMode from = null;
        ScalingMode to = null;
        while (loop) {
            int index = dec.decodeElementIndex(descriptor);
            if (index == -1) {
                loop = false;
            } else if (index == 0) {
                // values() returns a new array of all ScalingMode constants, which EnumSerializer
                // uses to map decoded entries to constants.
                ScalingMode[] elements = ScalingMode.values();
                elements.getClass();
                // This is the non-nullable variant, so the element must decode to an actual
                // ScalingMode constant.
                from = dec.decodeSerializableElement(descriptor, 0, new EnumSerializer<>("com.bitmovin.player.api.ui.ScalingMode", elements), from);
                seenFields |= 1;
            } else if (index == 1) {
                ScalingMode[] elements2 = ScalingMode.values();
                elements2.getClass();
                to = dec.decodeSerializableElement(descriptor, 1, new EnumSerializer<>("com.bitmovin.player.api.ui.ScalingMode", elements2), to);
                seenFields |= 2;
            } else {
                SerializationErrors.throwUnknownIndex(index);
                return null;
            }
        }
        dec.endStructure(descriptor);
        // Example: input containing only "to" sets seenFields to 2, and 2 & 3 = 2, not 3, so
        // throwMissingFieldException reports "from" as missing.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, descriptor);
            throw null;
        }
        return new PlayerEvent.ScalingModeChanged(from, to);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encode(encoder, (PlayerEvent.ScalingModeChanged) value);
    }

    public void encode(Encoder encoder, PlayerEvent.ScalingModeChanged value) {
        encoder.getClass();
        value.getClass();
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder enc = encoder.beginStructure(descriptor);
        ScalingMode[] elements = ScalingMode.values();
        elements.getClass();
        // Uses the same enum serializer shape as deserialize, so the encoded form of each mode
        // matches what decoding expects.
        enc.encodeSerializableElement(descriptor, 0, new EnumSerializer<>("com.bitmovin.player.api.ui.ScalingMode", elements), value.getFrom());
        ScalingMode[] elements2 = ScalingMode.values();
        elements2.getClass();
        enc.encodeSerializableElement(descriptor, 1, new EnumSerializer<>("com.bitmovin.player.api.ui.ScalingMode", elements2), value.getTo());
        enc.endStructure(descriptor);
    }
}
