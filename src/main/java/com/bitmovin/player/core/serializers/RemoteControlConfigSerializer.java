package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.casting.RemoteControlConfig;

import unnamed.ClassDescriptor;
import unnamed.Decoder;
import unnamed.DescriptorsKt;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.ListConverter;
import unnamed.CompositeEncoder;
import unnamed.ResourceHelper;

/**
 * Encode-only serializer that builds a descriptor for each value from its custom receiver config
 * keys.
 */
public final class RemoteControlConfigSerializer implements JsonDeserializer {
    public static final RemoteControlConfigSerializer INSTANCE = new RemoteControlConfigSerializer();
    private static final ElementDescriptor descriptor = RemoteControlConfigData.Companion.serializer().getDescriptor();

    private RemoteControlConfigSerializer() {
    }

    @Override
    public void serialize(Encoder encoder, java.lang.Object o) {
        encodeRemoteControlConfig(encoder, (RemoteControlConfig) o);
    }

    public void encodeRemoteControlConfig(Encoder encoder, RemoteControlConfig value) {
        boolean includeStylesheetUrl;
        // The URL is left out when it is null or when a custom entry already uses the key
        // receiverStylesheetUrl. This way the descriptor never holds that name twice.
        if (value.getReceiverStylesheetUrl() == null || value.getCustomReceiverConfig().containsKey("receiverStylesheetUrl")) {
            includeStylesheetUrl = false;
        } else {
            includeStylesheetUrl = true;
        }
        ClassDescriptor classDescriptor = DescriptorsKt.buildClassSerialDescriptor("RemoteControlConfigSerializer", new ElementDescriptor[0], new RemoteControlConfigDescriptorBuilder(includeStylesheetUrl, value));
        ElementDescriptor descriptor = RemoteControlConfigData.Companion.serializer().getDescriptor();
        CompositeEncoder output = encoder.beginStructure(descriptor);
        if (includeStylesheetUrl) {
            output.encodeStringElement(classDescriptor, 0, String.valueOf(value.getReceiverStylesheetUrl()));
        }
        // custom entries follow the stylesheet URL element when it is present
        int index = 0;
        // Example: with a URL present and keys a and b, the URL is at 0, a at 1 and b at 2. This
        // order must match the builder's iteration over the same key set.
        for (Object item : value.getCustomReceiverConfig().keySet()) {
            int nextIndex = index + 1;
            // A negative index means the counter wrapped past Integer.MAX_VALUE.
            if (index >= 0) {
                // String.valueOf turns a null entry into the text "null".
                output.encodeStringElement(classDescriptor, index + (includeStylesheetUrl ? 1 : 0), String.valueOf(value.getCustomReceiverConfig().get((String) item)));
                index = nextIndex;
            } else {
                ListConverter.throwIndexOverflow();
                throw null;
            }
        }
        output.endStructure(descriptor);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing RemoteControlConfig not implemented");
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }
}
