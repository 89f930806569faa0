/*
 * Each get returns a new, unstarted HandlerThread. Its name is the fixed ExoPlayer media-codec
 * prefix followed by the stored index, so index 2 gives a name ending in 2.
 */
package unnamed;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class HandlerThreadSupplier implements Supplier {
    public final int trackIndex;

    public HandlerThreadSupplier(int i) {
        this.trackIndex = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new HandlerThread("ExoPlayer:MediaCodecAsyncAdapter:" + this.trackIndex);
    }
}
