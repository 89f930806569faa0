/*
 * Converts a VAST Creative to and from three elements addressed by position: id, adId and
 * universalAdId. The two strings use r59.a. The UniversalAdId goes through an n32 built from its
 * class, and a new one is created on every read and every write. deserialize takes the elements in
 * any order but requires all three once its loop ends. write always emits all three in position
 * order.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.advertising.vast.Creative;
import com.bitmovin.player.api.advertising.vast.UniversalAdId;

import unnamed.ao7;
import unnamed.g95;
import unnamed.gc3;
import unnamed.kc;
import unnamed.kg2;
import unnamed.n32;
import unnamed.nn8;
import unnamed.no;
import unnamed.q18;
import unnamed.r59;
import unnamed.wu1;
import unnamed.yu1;

public final class CreativeSerializer implements g95 {
    public static final CreativeSerializer INSTANCE;
    private static final ao7 descriptor;

    static {
        CreativeSerializer creativeSerializer = new CreativeSerializer();
        INSTANCE = creativeSerializer;
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.advertising.vast.Creative", null, 3, "id", false);
        serialDescriptor.j("adId", false);
        serialDescriptor.j("universalAdId", false);
        descriptor = serialDescriptor;
    }

    private CreativeSerializer() {
    }

    @Override
    public Creative deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        // bit n is set once element n has been read
        int seen = 0;
        boolean reading = true;
        String id = null;
        String adId = null;
        UniversalAdId universalAdId = null;
        // The loop runs until index -1; bits 1, 2 and 4 of seen record id, adId and universalAdId.
        while (reading) {
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                id = composite.i(serialDescriptor, 0, r59.a, id);
                seen |= 1;
            } else if (index == 1) {
                adId = composite.i(serialDescriptor, 1, r59.a, adId);
                seen |= 2;
            } else {
                // Any index above 2 is passed to kc.a, and the method returns null rather than a
                // Creative.
                if (index != 2) {
                    kc.a(index);
                    return null;
                }
                // A new n32 for UniversalAdId is made for each read of this element. write builds
                // one the same way for position 2.
                universalAdId = composite.i(serialDescriptor, 2, new n32<>(q18.a(UniversalAdId.class), null, new g95[0]), universalAdId);
                seen |= 4;
            }
        }
        composite.b(serialDescriptor);
        // Mask 7 requires all three bits. For example, reading only id and universalAdId gives
        // seen = 5, and 5 & 7 = 5, so no.h receives 5, 7 and the descriptor.
        if (7 != (seen & 7)) {
            no.h(seen, 7, getDescriptor());
        }
        return new Creative(id, adId, universalAdId);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (Creative) value);
    }

    public void write(gc3 encoder, Creative value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        // The elements are written in position order 0, 1, 2, matching the order of names in the
        // descriptor.
        composite.D(serialDescriptor, 0, r59.a, value.getId());
        composite.D(serialDescriptor, 1, r59.a, value.getAdId());
        composite.D(serialDescriptor, 2, new n32<>(q18.a(UniversalAdId.class), null, new g95[0]), value.getUniversalAdId());
        composite.b(serialDescriptor);
    }
}
