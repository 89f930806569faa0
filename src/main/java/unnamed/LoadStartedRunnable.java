/*
 * Runnable that forwards a load-started notification. run reads an event listener through the
 * captured listener object. It then calls onLoadStarted with the pair's two elements and the
 * captured load event info and media load data.
 */
package unnamed;

import android.util.Pair;

public final class LoadStartedRunnable implements Runnable {
    public final androidx.media3.exoplayer.k.a listener;
    public final Pair windowAndPeriodId;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadStartedRunnable(androidx.media3.exoplayer.k.a listener, Pair windowAndPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.listener = listener;
        this.windowAndPeriodId = windowAndPeriodId;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.source.j eventListener = listener.this$0.h;
        // The first pair element is cast to Integer and the second to the source type. A pair
        // holding other types throws ClassCastException when the runnable runs.
        eventListener.onLoadStarted((Integer) windowAndPeriodId.first, (androidx.media3.exoplayer.source.i.b) windowAndPeriodId.second,
                loadEventInfo, mediaLoadData);
    }
}
