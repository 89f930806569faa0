/*
 * Handles SourceEvent.Loaded as a single required element, the Source at position 0, in both
 * directions. The descriptor is created once in the static block with that one name. Each read and
 * each write constructs its own n32 over the Source class, with an ep7 for that class, and the
 * event is rebuilt from the single Source read back.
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

public final class SourceLoadedSerializer implements g95 {
    public static final SourceLoadedSerializer INSTANCE;
    private static final ao7 descriptor;

    private SourceLoadedSerializer() {
    }

    static {
        SourceLoadedSerializer sourceLoadedSerializer = new SourceLoadedSerializer();
        INSTANCE = sourceLoadedSerializer;
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.event.SourceEvent.Loaded", null, 1, "source", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SourceEvent.Loaded deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        // set to 1 once the source has been read
        int seen = 0;
        boolean reading = true;
        Source source = null;
        // Index -1 ends reading. Because the event has only one element, seen is assigned 1 rather
        // than OR-ed with a bit.
        while (reading) {
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                // An index other than 0 goes to kc.a, and null comes back instead of a Loaded
                // event.
                if (index != 0) {
                    kc.a(index);
                    return null;
                }
                source = composite.r(serialDescriptor, 0, new n32<>(q18.a(Source.class), new ep7<>(q18.a(Source.class), new Annotation[0]), new g95[0]), source);
                seen = 1;
            }
        }
        composite.b(serialDescriptor);
        // Example: an empty input leaves seen = 0, and 0 & 1 = 0, so no.h is called with 0, 1 and
        // the descriptor before the event is built.
        if (1 != (seen & 1)) {
            no.h(seen, 1, getDescriptor());
        }
        return new SourceEvent.Loaded(source);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (SourceEvent.Loaded) value);
    }

    public void write(gc3 encoder, SourceEvent.Loaded value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        // The Source is written through an n32 built exactly as in deserialize, always at position
        // 0.
        composite.w(serialDescriptor, 0, new n32<>(q18.a(Source.class), new ep7<>(q18.a(Source.class), new Annotation[0]), new g95[0]), value.getSource());
        composite.b(serialDescriptor);
    }
}
