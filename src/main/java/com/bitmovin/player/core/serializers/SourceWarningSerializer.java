/*
 * Converts a SourceEvent.Warning to and from two elements: its code at position 0 and its message
 * at position 1. On both sides the code is handed to SourceWarningCodeSerializer.INSTANCE. The
 * message is read and written as a plain string element, with no serializer object. deserialize
 * requires both elements, and write always emits both in position order.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;

import unnamed.ao7;
import unnamed.g95;
import unnamed.gc3;
import unnamed.kc;
import unnamed.kg2;
import unnamed.nn8;
import unnamed.no;
import unnamed.wu1;
import unnamed.yu1;

public final class SourceWarningSerializer implements g95 {
    public static final SourceWarningSerializer INSTANCE;
    private static final ao7 descriptor;

    static {
        SourceWarningSerializer sourceWarningSerializer = new SourceWarningSerializer();
        INSTANCE = sourceWarningSerializer;
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.event.SourceEvent.Warning", null, 2, "code", false);
        serialDescriptor.j("message", false);
        descriptor = serialDescriptor;
    }

    private SourceWarningSerializer() {
    }

    @Override
    public SourceEvent.Warning deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        boolean reading = true;
        // bit n is set once element n has been read
        int seen = 0;
        SourceWarningCode sourceWarningCode = null;
        String message = null;
        while (reading) {
            // Elements may arrive in either order; bits 1 and 2 of seen record the code and the
            // message.
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // Decoding the code is left entirely to SourceWarningCodeSerializer, and the value
                // read so far is passed back in.
                sourceWarningCode = composite.r(serialDescriptor, 0, SourceWarningCodeSerializer.INSTANCE, sourceWarningCode);
                seen |= 1;
            } else {
                if (index != 1) {
                    // Any index above 1 is passed to kc.a, and the method returns null instead of
                    // a Warning.
                    kc.a(index);
                    return null;
                }
                message = composite.f(serialDescriptor, 1);
                seen |= 2;
            }
        }
        composite.b(serialDescriptor);
        // With neither element read, seen = 0 and 0 & 3 = 0, so no.h is called. With both read,
        // seen = 3 and the event is built directly.
        if (3 != (seen & 3)) {
            no.h(seen, 3, getDescriptor());
        }
        return new SourceEvent.Warning(sourceWarningCode, message);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (SourceEvent.Warning) value);
    }

    public void write(gc3 encoder, SourceEvent.Warning value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        // The code is written through the same serializer that deserialize uses, so both
        // directions stay in step.
        composite.w(serialDescriptor, 0, SourceWarningCodeSerializer.INSTANCE, value.getCode());
        composite.u(serialDescriptor, 1, value.getMessage());
        composite.b(serialDescriptor);
    }
}
