/*
 * Encodes an Android Bitmap as a single string holding a base64 PNG data URI; decoding is not
 * supported and throws.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import unnamed.PrimitiveDescriptors;
import kotlinx.serialization.descriptors.PrimitiveKind;
import unnamed.ResourceHelper;

public final class BitmapSerializer implements KSerializer {

    public static final BitmapSerializer INSTANCE = new BitmapSerializer();

    /**
     * A string primitive, because the whole image becomes one encoded string.
     */
    private static final SerialDescriptor descriptor = PrimitiveDescriptors.create("bitmap", PrimitiveKind.StringKind.INSTANCE);

    private BitmapSerializer() {}

    public void encode(Encoder encoder, Bitmap value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output; the whole
        // compressed image is buffered in memory.
        value.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // Flag 0 is Base64.DEFAULT, whose output is split into lines. The prefix turns the string
        // into a data URI.
        encoder.encodeString("data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), 0));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encode(encoder, (Bitmap) obj);
    }

    @Override
    public Void deserialize(Decoder d) {
        throw ResourceHelper.createHandle(d, "Deserializing Bitmap not implemented");
    }
}
