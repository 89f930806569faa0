/*
 * Converts a PlayerEvent.SourceRemoved to and from two elements addressed by position: the removed
 * Source at 0 and its int index at 1. The Source goes through an n32 built from the Source class
 * with an ep7, and a new one is made on every call. The index is read and written as a plain int
 * element. Both elements are required when reading, and write always emits both in position order.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.Source;

import java.lang.annotation.Annotation;

import unnamed.ao7;
import unnamed.ep7;
import unnamed.g95;
import unnamed.gc3;
import unnamed.kc;
import unnamed.kg2;
import unnamed.n32;
import unnamed.nn8;
import unnamed.no;
import unnamed.q18;
import unnamed.wu1;
import unnamed.yu1;

public final class SourceRemovedSerializer implements g95 {
    public static final SourceRemovedSerializer INSTANCE;
    private static final ao7 descriptor;

    static {
        SourceRemovedSerializer sourceRemovedSerializer = new SourceRemovedSerializer();
        INSTANCE = sourceRemovedSerializer;
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.event.PlayerEvent.SourceRemoved", null, 2, "source", false);
        serialDescriptor.j("index", false);
        descriptor = serialDescriptor;
    }

    private SourceRemovedSerializer() {
    }

    @Override
    public PlayerEvent.SourceRemoved deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        boolean reading = true;
        // bit n is set once element n has been read
        int seen = 0;
        Source source = null;
        // Named sourceIndex to keep it apart from the loop's element index. It stays 0 only if
        // element 1 never arrives, which the check after the loop reports.
        int sourceIndex = 0;
        while (reading) {
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                source = composite.r(serialDescriptor, 0, new n32<>(q18.a(Source.class), new ep7<>(q18.a(Source.class), new Annotation[0]), new g95[0]), source);
                seen |= 1;
            } else {
                if (index != 1) {
                    // Any index above 1 goes to kc.a, and null is returned instead of an event.
                    kc.a(index);
                    return null;
                }
                sourceIndex = composite.h(serialDescriptor, 1);
                seen |= 2;
            }
        }
        composite.b(serialDescriptor);
        // Example: reading only the source gives seen = 1, and 1 & 3 = 1, so no.h receives 1, 3
        // and the descriptor.
        if (3 != (seen & 3)) {
            no.h(seen, 3, getDescriptor());
        }
        return new PlayerEvent.SourceRemoved(source, sourceIndex);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (PlayerEvent.SourceRemoved) value);
    }

    public void write(gc3 encoder, PlayerEvent.SourceRemoved value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        composite.w(serialDescriptor, 0, new n32<>(q18.a(Source.class), new ep7<>(q18.a(Source.class), new Annotation[0]), new g95[0]), value.getSource());
        // This call takes its arguments as position, then the int value, then the descriptor,
        // unlike the descriptor-first calls around it.
        composite.B(1, value.getIndex(), serialDescriptor);
        composite.b(serialDescriptor);
    }
}
