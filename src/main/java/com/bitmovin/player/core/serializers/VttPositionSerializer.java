/*
 * Writes a VttPosition as a single bare value instead of a structure: a PositionValue becomes its
 * number, and any other VttPosition becomes the string "auto". The descriptor is taken from the
 * companion serializer of VttPosition itself.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.media.subtitle.vtt.VttPosition;

import unnamed.g95;
import unnamed.gc3;
import unnamed.kg2;
import unnamed.nn8;

public final class VttPositionSerializer implements g95 {
    public static final VttPositionSerializer INSTANCE;
    private static final nn8 descriptor;

    private VttPositionSerializer() {
    }

    static {
        VttPositionSerializer vttPositionSerializer = new VttPositionSerializer();
        INSTANCE = vttPositionSerializer;
        descriptor = VttPosition.Companion.serializer().getDescriptor();
    }

    @Override
    public Void deserialize(kg2 decoder) {
        throw unnamed.x.a(decoder, "Deserializing VttPosition not implemented");
    }

    public void write(gc3 encoder, VttPosition value) {
        // numeric positions are written as numbers, any other as "auto"
        if (value instanceof VttPosition.PositionValue) {
            // Only the number is written, so nothing else on the PositionValue reaches the
            // encoder.
            encoder.m(((VttPosition.PositionValue) value).getNumber());
        } else {
            encoder.o("auto");
        }
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (VttPosition) value);
    }
}
