/*
 * Holds three objects whose meaning depends on which of its two callbacks runs. As a player
 * ListenerSet.Event, it forwards the event time, format and decoder reuse evaluation, with each
 * listener, to DefaultAnalyticsCollector.f0. As an analytics failure callback, it treats them as
 * the failed event, the cache backend and a downstream callback. It queues the event for retry and
 * then passes the failure on.
 */
package unnamed;

import android.util.Log;

import com.bitmovin.analytics.data.EventData;
import com.bitmovin.analytics.data.OnFailureCallback;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.jvm.functions.Function0;

public final class PersistentEventDispatcher implements ListenerSet.Event, OnFailureCallback {
    public final Object first;
    public final Object second;
    public final Object third;

    public PersistentEventDispatcher(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.f0((AnalyticsListener.EventTime) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third, (AnalyticsListener) obj);
    }

    @Override // com.bitmovin.analytics.data.OnFailureCallback
    public void onFailure(Exception e, Function0 retryFailedEvent) {
        EventData event = (EventData) this.first;
        PersistentCacheBackend backend = (PersistentCacheBackend) this.second;
        OnFailureCallback onFailureCallback = (OnFailureCallback) this.third;
        // The message is built on every failure but logged only when the analytics log level is
        // DEBUG.
        String msg = "Failed to send " + event.getSequenceNumber();
        if (AnalyticsLogConfig.level == AnalyticsLogLevel.DEBUG) {
            Log.d("PersistentCacheBackend", msg);
        }
        // The event goes back on the retry queue before the downstream callback runs, so it stays
        // queued even if that callback throws.
        backend.retryQueue.push(event);
        // The downstream callback may be null; the event is queued either way.
        if (onFailureCallback != null) {
            // The exception and retryFailedEvent are handed on unchanged.
            onFailureCallback.onFailure(e, retryFailedEvent);
        }
    }
}
