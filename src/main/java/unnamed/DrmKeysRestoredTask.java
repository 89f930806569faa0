/*
 * Defers a DRM-keys-restored notification until run. run takes the first value of the Pair as an
 * Integer and the second as the listener's other parameter type, then passes both to
 * onDrmKeysRestored.
 */
package unnamed;

import android.util.Pair;

public final class DrmKeysRestoredTask implements Runnable {
    public final androidx.media3.exoplayer.k.a owner;
    public final Pair keys;

    public DrmKeysRestoredTask(androidx.media3.exoplayer.k.a owner, Pair pair) {
        this.owner = owner;
        this.keys = pair;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.k.a owner = this.owner;
        // The Pair elements are cast unchecked, so a wrong type fails with ClassCastException only
        // when run executes.
        owner.this$0.h.onDrmKeysRestored((Integer) this.keys.first, (androidx.media3.exoplayer.source.i.b) this.keys.second);
    }
}
