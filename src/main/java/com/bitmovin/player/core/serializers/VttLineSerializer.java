/*
 * Writes a VttLine as a bare value rather than a structure: an int for a LineValue and the string
 * "auto" for every other VttLine. It reports the descriptor of VttLine's companion serializer.
 * deserialize only throws what ResourceHelper.createHandle returns.
 */
package com.bitmovin.player.core.serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import com.bitmovin.player.media.subtitle.vtt.VttLine;

import unnamed.ResourceHelper;

public final class VttLineSerializer implements KSerializer {
    public static final VttLineSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private VttLineSerializer() {
    }

    static {
        VttLineSerializer vttLineSerializer = new VttLineSerializer();
        INSTANCE = vttLineSerializer;
        descriptor = VttLine.Companion.serializer().getDescriptor();
    }

    public void write(Encoder encoder, VttLine vttLine) {
        // A reader of this output must accept either an int or a string in the same position. For
        // example, LineValue 3 writes 3, and any other VttLine writes auto.
        if (vttLine instanceof VttLine.LineValue) {
            encoder.encodeInt(((VttLine.LineValue) vttLine).getNumber());
        } else {
            encoder.encodeString("auto");
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (VttLine) obj);
    }

    @Override
    public Void deserialize(Decoder decoder) {
        throw ResourceHelper.createHandle(decoder, "Deserializing VttLine not implemented");
    }
}
