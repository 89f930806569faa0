/*
 * Represents an Android Uri as a single string value with a primitive STRING descriptor named Uri.
 * encodeUri writes the result of toString, and deserialize reads a string and passes it to
 * Uri.parse, so the text form is written as-is and turned back into a Uri on decode. No structure
 * is opened, so the Uri appears inline in its parent.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import android.net.Uri;

import unnamed.DescriptorsKt;
import unnamed.PrimitiveKinds;

public final class UriSerializer implements KSerializer {
    public static final UriSerializer INSTANCE = new UriSerializer();
    private static final SerialDescriptor descriptor = DescriptorsKt.PrimitiveSerialDescriptor("Uri", PrimitiveKinds.STRING.INSTANCE);

    private UriSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeUri(encoder, (Uri) value);
    }

    public void encodeUri(Encoder encoder, Uri value) {
        String uriString = value.toString();
        encoder.encodeString(uriString);
    }

    @Override
    public Uri deserialize(Decoder decoder) {
        Uri parse = Uri.parse(decoder.decodeString());
        return parse;
    }
}
