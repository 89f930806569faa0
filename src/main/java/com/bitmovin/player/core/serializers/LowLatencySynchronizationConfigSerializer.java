/*
 * Converts LowLatencySynchronizationConfig to and from three elements addressed by position:
 * playbackRateThreshold and seekThreshold as doubles, and playbackRate as a float. The two
 * thresholds have defaults, 1.0 and 4.0, which write leaves out and deserialize restores.
 * playbackRate is always written and must be present when reading. The descriptor is built once in
 * the static block and held by the single INSTANCE.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig;

import unnamed.ao7;
import unnamed.g95;
import unnamed.gc3;
import unnamed.kc;
import unnamed.kg2;
import unnamed.nn8;
import unnamed.no;
import unnamed.wu1;
import unnamed.yu1;

public final class LowLatencySynchronizationConfigSerializer implements g95 {
    public static final LowLatencySynchronizationConfigSerializer INSTANCE;
    private static final ao7 descriptor;

    static {
        LowLatencySynchronizationConfigSerializer lowLatencySynchronizationConfigSerializer = new LowLatencySynchronizationConfigSerializer();
        INSTANCE = lowLatencySynchronizationConfigSerializer;
        // The two threshold names get the true flag and playbackRate gets false, the same split as
        // the defaulted versus required handling below.
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.live.LowLatencySynchronizationConfig", null, 3, "playbackRateThreshold", true);
        serialDescriptor.j("seekThreshold", true);
        serialDescriptor.j("playbackRate", false);
        descriptor = serialDescriptor;
    }

    private LowLatencySynchronizationConfigSerializer() {
    }

    @Override
    public LowLatencySynchronizationConfig deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        boolean reading = true;
        // bit n is set once element n has been read
        int seen = 0;
        double playbackRateThreshold = 0.0d;
        double seekThreshold = 0.0d;
        float playbackRate = 0.0f;
        while (reading) {
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                playbackRateThreshold = composite.F(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                seekThreshold = composite.F(serialDescriptor, 1);
                seen |= 2;
            } else {
                // Any index above 2 goes to kc.a, and null is returned instead of a config.
                if (index != 2) {
                    kc.a(index);
                    return null;
                }
                playbackRate = composite.o(serialDescriptor, 2);
                seen |= 4;
            }
        }
        composite.b(serialDescriptor);
        // Only bit 4, playbackRate, is required. For example, reading both thresholds but no rate
        // gives seen = 3, and 3 & 4 = 0, so no.h receives 3, 4 and the descriptor.
        if (4 != (seen & 4)) {
            no.h(seen, 4, getDescriptor());
        }
        // thresholds that were not read take their defaults
        if ((seen & 1) == 0) {
            playbackRateThreshold = 1.0d;
        }
        if ((seen & 2) == 0) {
            seekThreshold = 4.0d;
        }
        // Example: input holding only playbackRate 1.2 gives seen = 4, so the config is built as
        // (1.0, 4.0, 1.2).
        return new LowLatencySynchronizationConfig(playbackRateThreshold, seekThreshold, playbackRate);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (LowLatencySynchronizationConfig) value);
    }

    public void write(gc3 encoder, LowLatencySynchronizationConfig value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        // Double.compare makes the skip exact. 1.0 is left out unless composite.d returns true,
        // but 1.0000001 is written. The same holds for 4.0 below.
        if (composite.d(serialDescriptor) || Double.compare(value.getPlaybackRateThreshold(), 1.0d) != 0) {
            composite.g(serialDescriptor, 0, value.getPlaybackRateThreshold());
        }
        if (composite.d(serialDescriptor) || Double.compare(value.getSeekThreshold(), 4.0d) != 0) {
            composite.g(serialDescriptor, 1, value.getSeekThreshold());
        }
        // playbackRate has no default to compare against, so it is written every time.
        composite.p(serialDescriptor, 2, value.getPlaybackRate());
        composite.b(serialDescriptor);
    }
}
