/*
 * Converts AdaptationConfig to and from five elements addressed by position through the g95
 * interface, with one shared INSTANCE. The positions are 0 bandwidth override, 1 max selectable
 * video bitrate, 2 rebuffering, 3 preload and 4 quality-stability balance. The static block
 * registers the element names once, in that order, and both deserialize and write address elements
 * only by these positions, so reordering the registrations would send values to the wrong fields.
 * write skips any element equal to its default unless composite.d returns true, and deserialize
 * puts that same default back when an element is absent.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.media.AdaptationConfig;

import unnamed.ao7;
import unnamed.ds5;
import unnamed.g95;
import unnamed.gc3;
import unnamed.kc;
import unnamed.kg2;
import unnamed.nn8;
import unnamed.wu1;
import unnamed.yu1;

public final class AdaptationConfigSerializer implements g95 {
    public static final AdaptationConfigSerializer INSTANCE;
    private static final ao7 descriptor;

    static {
        AdaptationConfigSerializer adaptationConfigSerializer = new AdaptationConfigSerializer();
        INSTANCE = adaptationConfigSerializer;
        // The 5 passed here matches the number of names registered: this one plus the four on the
        // lines below.
        ao7 serialDescriptor = unnamed.y.a("com.bitmovin.player.api.media.AdaptationConfig", null, 5, "initialBandwidthEstimateOverride", true);
        serialDescriptor.j("maxSelectableVideoBitrate", true);
        serialDescriptor.j("allowRebuffering", true);
        serialDescriptor.j("preload", true);
        serialDescriptor.j("qualityStabilityBalance", true);
        descriptor = serialDescriptor;
    }

    private AdaptationConfigSerializer() {
    }

    @Override
    public AdaptationConfig deserialize(kg2 decoder) {
        nn8 serialDescriptor = getDescriptor();
        wu1 composite = decoder.c(serialDescriptor);
        boolean reading = true;
        // bit n is set once element n has been read
        int seen = 0;
        Long bandwidthOverride = null;
        int maxBitrate = 0;
        float qualityStabilityBalance = 0.0f;
        boolean allowRebuffering = false;
        boolean preload = false;
        // Elements are taken in whatever order the decoder yields them, and index -1 ends the
        // loop. A repeated element overwrites the earlier value, except element 0, whose previous
        // value is passed back in.
        while (reading) {
            int index = composite.p(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                bandwidthOverride = composite.i(serialDescriptor, 0, ds5.a, bandwidthOverride);
                seen |= 1;
            } else if (index == 1) {
                maxBitrate = composite.h(serialDescriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                allowRebuffering = composite.D(serialDescriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                preload = composite.D(serialDescriptor, 3);
                seen |= 8;
            } else {
                // An index outside 0–4 is passed to kc.a, and the method then returns null instead
                // of a config.
                if (index != 4) {
                    kc.a(index);
                    return null;
                }
                qualityStabilityBalance = composite.o(serialDescriptor, 4);
                seen |= 16;
            }
        }
        composite.b(serialDescriptor);
        // elements that were not read take their defaults
        if ((seen & 1) == 0) {
            bandwidthOverride = null;
        }
        if ((seen & 2) == 0) {
            AdaptationConfig.Companion companion = AdaptationConfig.Companion;
            maxBitrate = companion.getDEFAULT_MAX_SELECTABLE_VIDEO_BITRATE();
        }
        if ((seen & 4) == 0) {
            allowRebuffering = true;
        }
        if ((seen & 8) == 0) {
            AdaptationConfig.Companion companion2 = AdaptationConfig.Companion;
            preload = companion2.getDEFAULT_PRELOAD();
        }
        if ((seen & 16) == 0) {
            qualityStabilityBalance = 0.5f;
        }
        // Example: if only maxSelectableVideoBitrate was read, seen is 2, so elements 0, 2, 3 and
        // 4 become null, true, DEFAULT_PRELOAD and 0.5f.
        return new AdaptationConfig(bandwidthOverride, maxBitrate, allowRebuffering, preload, qualityStabilityBalance);
    }

    @Override
    public nn8 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(gc3 encoder, Object value) {
        write(encoder, (AdaptationConfig) value);
    }

    public void write(gc3 encoder, AdaptationConfig value) {
        nn8 serialDescriptor = getDescriptor();
        yu1 composite = encoder.c(serialDescriptor);
        // Each element below is written only when composite.d returns true or the value differs
        // from the default that deserialize restores. So when d is false, a config holding all
        // defaults writes no elements and reads back with the same values.
        if (composite.d(serialDescriptor) || value.getInitialBandwidthEstimateOverride() != null) {
            composite.D(serialDescriptor, 0, ds5.a, value.getInitialBandwidthEstimateOverride());
        }
        if (composite.d(serialDescriptor) || value.getMaxSelectableVideoBitrate() != AdaptationConfig.Companion.getDEFAULT_MAX_SELECTABLE_VIDEO_BITRATE()) {
            composite.B(1, value.getMaxSelectableVideoBitrate(), serialDescriptor);
        }
        // The rebuffering default is true, so when d is false only a false value is written.
        if (composite.d(serialDescriptor) || !value.isRebufferingAllowed()) {
            composite.s(serialDescriptor, 2, value.isRebufferingAllowed());
        }
        if (composite.d(serialDescriptor) || value.getPreload() != AdaptationConfig.Companion.getDEFAULT_PRELOAD()) {
            composite.s(serialDescriptor, 3, value.getPreload());
        }
        // Float.compare counts a value as equal to 0.5f only when it is exactly 0.5f; for example,
        // 0.5000001f is still written.
        if (composite.d(serialDescriptor) || Float.compare(value.getQualityStabilityBalance(), 0.5f) != 0) {
            composite.p(serialDescriptor, 4, value.getQualityStabilityBalance());
        }
        composite.b(serialDescriptor);
    }
}
