package com.bitmovin.player.core.R;

import java.util.ArrayList;

import unnamed.n2a;
import unnamed.od2;
import unnamed.oh7;

public abstract class DashManifestUtil {
    /**
     * Returns a new manifest with the same fields and periods but the given UTC timing element;
     * the input is only read.
     */
    public static od2 withUtcTimingElement(od2 manifest, n2a utcTimingElement) {
        ArrayList<oh7> periods = new ArrayList<>();
        for (int i = 0; i < manifest.m.size(); i++) {
            periods.add(manifest.a(i));
        }
        return new od2(manifest.a, manifest.b, manifest.c, manifest.d, manifest.e, manifest.f, manifest.g, manifest.h, manifest.l, utcTimingElement, manifest.j, manifest.k, periods);
    }
}
