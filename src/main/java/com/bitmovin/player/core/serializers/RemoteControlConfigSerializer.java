/*
 * Writes a RemoteControlConfig as a flat structure of string elements whose names are decided per
 * value: an optional receiverStylesheetUrl followed by every custom receiver config entry. Each
 * call builds a fresh class descriptor through RemoteControlConfigDescriptorBuilder and encodes
 * against it, while getDescriptor reports the RemoteControlConfigData descriptor. Reading is not
 * supported, and deserialize always throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import com.bitmovin.player.api.casting.RemoteControlConfig;

import unnamed.DescriptorsKt;
import unnamed.ListConverter;
import unnamed.ResourceHelper;

public final class RemoteControlConfigSerializer implements KSerializer {
    public static final RemoteControlConfigSerializer INSTANCE = new RemoteControlConfigSerializer();
    private static final SerialDescriptor descriptor = RemoteControlConfigData.Companion.serializer().getDescriptor();

    private RemoteControlConfigSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, java.lang.Object o) {
        encodeRemoteControlConfig(encoder, (RemoteControlConfig) o);
    }

    public void encodeRemoteControlConfig(Encoder encoder, RemoteControlConfig value) {
        boolean includeStylesheetUrl;
        // The URL is left out when it is null. It is also left out when a custom entry already
        // uses the name receiverStylesheetUrl, because a class descriptor cannot hold two elements
        // with the same name, so the custom value takes its place.
        if (value.getReceiverStylesheetUrl() == null || value.getCustomReceiverConfig().containsKey("receiverStylesheetUrl")) {
            includeStylesheetUrl = false;
        } else {
            includeStylesheetUrl = true;
        }
        PluginGeneratedSerialDescriptor classDescriptor = DescriptorsKt.buildClassSerialDescriptor("RemoteControlConfigSerializer", new SerialDescriptor[0], new RemoteControlConfigDescriptorBuilder(includeStylesheetUrl, value));
        SerialDescriptor descriptor = RemoteControlConfigData.Companion.serializer().getDescriptor();
        CompositeEncoder output = encoder.beginStructure(classDescriptor);
        if (includeStylesheetUrl) {
            output.encodeStringElement(classDescriptor, 0, String.valueOf(value.getReceiverStylesheetUrl()));
        }
        // custom entries follow the stylesheet URL element when it is present
        int index = 0;
        for (Object item : value.getCustomReceiverConfig().keySet()) {
            int nextIndex = index + 1;
            // The negative branch is taken only if index has wrapped past Integer.MAX_VALUE, in
            // which case throwIndexOverflow is called.
            if (index >= 0) {
                // Example: with a URL and keys a and b, the URL goes to index 0, a to 1 and b to
                // 2; without a URL, a is 0 and b is 1. String.valueOf turns a null map value into
                // the text null.
                output.encodeStringElement(classDescriptor, index + (includeStylesheetUrl ? 1 : 0), String.valueOf(value.getCustomReceiverConfig().get((String) item)));
                index = nextIndex;
            } else {
                ListConverter.throwIndexOverflow();
                throw null;
            }
        }
        output.endStructure(classDescriptor);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing RemoteControlConfig not implemented");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
