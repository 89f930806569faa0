/*
 * Wraps a call to onDrmSessionManagerError in a Runnable. The receiving object is read from a
 * field of the dispatcher's enclosing instance only when run is called. The pair must hold an
 * Integer first and a source.i.b second; otherwise run throws ClassCastException.
 */
package unnamed;

import android.util.Pair;

public final class DrmErrorEvent implements Runnable {
    public final androidx.media3.exoplayer.k.a eventDispatcher;
    public final Pair mediaPeriodId;
    public final Exception error;

    public DrmErrorEvent(
            androidx.media3.exoplayer.k.a eventDispatcher,
            Pair mediaPeriodId,
            Exception error) {
        this.eventDispatcher = eventDispatcher;
        this.mediaPeriodId = mediaPeriodId;
        this.error = error;
    }

   @Override
    public final void run() {
       androidx.media3.exoplayer.k.a eventDispatcher = this.eventDispatcher;
       androidx.media3.exoplayer.drm.b listener = eventDispatcher.this$0.h;

       Pair mediaPeriodId = this.mediaPeriodId;
       Exception error = this.error;

       listener.onDrmSessionManagerError(
               ((Integer)mediaPeriodId.first),
               (androidx.media3.exoplayer.source.i.b)mediaPeriodId.second,
               error
       );
    }
}
