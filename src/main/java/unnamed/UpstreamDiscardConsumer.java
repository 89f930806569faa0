/*
 * Captures a dispatcher, a media period id and load data, and on accept reports an upstream
 * discard to one listener.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class UpstreamDiscardConsumer implements Consumer2 {
    public final MediaSourceEventListener.EventDispatcher listenerRef;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final LoadEventData mediaLoadData;

    public UpstreamDiscardConsumer(MediaSourceEventListener.EventDispatcher listenerRef, MediaSource.MediaPeriodId mediaPeriodId, LoadEventData mediaLoadData) {
        this.listenerRef = listenerRef;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaLoadData = mediaLoadData;
    }

    /**
     * The argument must be a MediaSourceEventListener, and the window index is read from the
     * dispatcher at call time, not at construction.
     */
    @Override
    public final void accept(Object object) {
        ((MediaSourceEventListener) object).onUpstreamDiscarded(this.listenerRef.windowIndex, this.mediaPeriodId, this.mediaLoadData);
    }
}
