/*
 * Converts a SourceEvent.Load to and from one element, its Source, at position 0. The Source is
 * handled by an n32 built from the Source class together with an ep7 for the same class, and a new
 * one is created for each read and each write. deserialize requires the element, and write always
 * emits it.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.event.SourceEvent;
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

public final class SourceLoadSerializer implements g95 {
    public static final SourceLoadSerializer INSTANCE;
    private static final ao7 descriptor;

    private SourceLoadSerializer() {
    }

    static {
        SourceLoadSerializer sourceLoadSerializer = new SourceLoadSerializer();
        INSTANCE = sourceLoadSerializer;
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.event.SourceEvent.Load", null, 1, "source", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SourceEvent.Load deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        // set to 1 once the source has been read
        int seen = 0;
        boolean reading = true;
        Source source = null;
        // The loop stops at index -1. With a single element, seen is set to 1 directly instead of
        // OR-ed, and a repeated source keeps only the last value read.
        while (reading) {
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 is passed to kc.a, and the method returns null in place
                // of an event.
                if (index != 0) {
                    kc.a(index);
                    return null;
                }
                source = composite.r(serialDescriptor, 0, new n32<>(q18.a(Source.class), new ep7<>(q18.a(Source.class), new Annotation[0]), new g95[0]), source);
                seen = 1;
            }
        }
        composite.b(serialDescriptor);
        // If the loop ended without element 0, seen is still 0 and 0 & 1 = 0, so no.h receives 0,
        // 1 and the descriptor. Otherwise the event wraps the decoded Source.
        if (1 != (seen & 1)) {
            no.h(seen, 1, getDescriptor());
        }
        return new SourceEvent.Load(source);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (SourceEvent.Load) value);
    }

    public void write(gc3 encoder, SourceEvent.Load value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        // The n32 here is built the same way as in deserialize, so reading and writing use
        // matching arguments for the Source element.
        composite.w(serialDescriptor, 0, new n32<>(q18.a(Source.class), new ep7<>(q18.a(Source.class), new Annotation[0]), new g95[0]), value.getSource());
        composite.b(serialDescriptor);
    }
}
