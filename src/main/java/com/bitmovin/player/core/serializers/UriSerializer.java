package com.bitmovin.player.core.serializers;

import android.net.Uri;

import unnamed.Decoder;
import unnamed.DescriptorsKt;
import unnamed.ElementDescriptor;
import unnamed.Encoder;
import unnamed.JsonDeserializer;
import unnamed.PrimitiveKinds;

/**
 * Writes a Uri as a plain string primitive named "Uri", not as a structure.
 */
public final class UriSerializer implements JsonDeserializer {
    public static final UriSerializer INSTANCE = new UriSerializer();
    private static final ElementDescriptor descriptor = DescriptorsKt.PrimitiveSerialDescriptor("Uri", PrimitiveKinds.STRING.INSTANCE);

    private UriSerializer() {
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeUri(encoder, (Uri) value);
    }

    public void encodeUri(Encoder encoder, Uri value) {
        // A round trip depends on Uri.parse accepting the text that toString produced.
        String uriString = value.toString();
        encoder.encodeString(uriString);
    }

    @Override
    public Uri deserialize(Decoder decoder) {
        Uri parse = Uri.parse(decoder.decodeString());
        return parse;
    }
}
