/*
 * Defers a load-canceled event to a media source. It captures a pair of window index and media
 * period id, together with load info and media data. When run, it unpacks the pair and calls
 * onLoadCanceled on the source found at holder.this$0.h.
 */
package unnamed;

import android.util.Pair;

public final class LoadCanceledRunnable implements Runnable {
    public final androidx.media3.exoplayer.k.a holder;
    /**
     * Holds the window index as an Integer in first and the media period id in second; the casts
     * in run depend on this order.
     */
    public final Pair windowAndPeriod;
    public final LoadInfo loadEventInfo;
    public final MediaLoadInfo mediaLoadData;

    public LoadCanceledRunnable(androidx.media3.exoplayer.k.a holder, Pair windowAndPeriod,
            LoadInfo loadEventInfo, MediaLoadInfo mediaLoadData) {
        this.holder = holder;
        this.windowAndPeriod = windowAndPeriod;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.k.a holder = this.holder;
        // The source is read when run executes, not when the runnable is created.
        androidx.media3.exoplayer.source.j source = holder.this$0.h;
        Pair pair = windowAndPeriod;
        Integer windowIndex = (Integer) pair.first;
        androidx.media3.exoplayer.source.i.b mediaPeriodId = (androidx.media3.exoplayer.source.i.b) pair.second;
        LoadInfo loadEventInfo = this.loadEventInfo;
        MediaLoadInfo mediaLoadData = this.mediaLoadData;
        source.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
    }
}
