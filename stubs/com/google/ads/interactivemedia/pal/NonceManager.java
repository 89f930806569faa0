// Stand-in for IMA PAL's NonceManager: one nonce and the playback signals sent for it (recorded here; no ad server hears them).
package com.google.ads.interactivemedia.pal;

import java.util.ArrayList;
import java.util.List;

public class NonceManager {
    private final String nonce;
    private final List<String> signals = new ArrayList<>();

    NonceManager(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    public synchronized void sendPlaybackStart() {
        signals.add("start");
    }

    public synchronized void sendPlaybackEnd() {
        signals.add("end");
    }

    /** The playback signals sent so far, in order. */
    public synchronized List<String> getSignals() {
        return new ArrayList<>(signals);
    }
}
