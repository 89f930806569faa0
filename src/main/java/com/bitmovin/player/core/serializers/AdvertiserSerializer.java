/*
 * Converts a VAST Advertiser to and from two elements, name at position 0 and id at position 1,
 * with one shared INSTANCE. write always emits both elements in position order. deserialize
 * accepts them in any order and checks after the loop that both arrived.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.advertising.vast.Advertiser;

import unnamed.ao7;
import unnamed.g95;
import unnamed.gc3;
import unnamed.kc;
import unnamed.kg2;
import unnamed.nn8;
import unnamed.no;
import unnamed.r59;
import unnamed.wu1;
import unnamed.yu1;

public final class AdvertiserSerializer implements g95 {
    public static final AdvertiserSerializer INSTANCE;
    private static final ao7 descriptor;

    static {
        AdvertiserSerializer advertiserSerializer = new AdvertiserSerializer();
        INSTANCE = advertiserSerializer;
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.advertising.vast.Advertiser", null, 2, "name", false);
        serialDescriptor.j("id", false);
        descriptor = serialDescriptor;
    }

    private AdvertiserSerializer() {
    }

    @Override
    public Advertiser deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        // bit n is set once element n has been read
        int seen = 0;
        boolean reading = true;
        String name = null;
        String id = null;
        // Each element that arrives sets its bit in seen, so that presence can be checked once
        // index -1 ends the loop.
        while (reading) {
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The previous value is passed back in, and a repeated element replaces it.
                name = composite.i(serialDescriptor, 0, r59.a, name);
                seen |= 1;
            } else {
                if (index != 1) {
                    // Any index other than 0 or 1 goes to kc.a, and the method returns null in
                    // place of an Advertiser.
                    kc.a(index);
                    return null;
                }
                id = composite.i(serialDescriptor, 1, r59.a, id);
                seen |= 2;
            }
        }
        composite.b(serialDescriptor);
        // Mask 3 needs both bits. For example, reading only the name gives seen = 1 and 1 & 3 = 1,
        // so no.h receives 1, 3 and the descriptor before the Advertiser is built.
        if (3 != (seen & 3)) {
            no.h(seen, 3, getDescriptor());
        }
        return new Advertiser(name, id);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (Advertiser) value);
    }

    public void write(gc3 encoder, Advertiser value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        // Name is written before id, at the positions that deserialize reads them from.
        composite.D(serialDescriptor, 0, r59.a, value.getName());
        composite.D(serialDescriptor, 1, r59.a, value.getId());
        composite.b(serialDescriptor);
    }
}
