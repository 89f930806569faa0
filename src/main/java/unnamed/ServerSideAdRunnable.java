/*
 * Defers one of two calls until run, chosen by kind. Kind 0 unpacks a Pair of window index and
 * media period and passes them, with the load data, to onUpstreamDiscarded on manager.this$0.h;
 * any other kind calls ServerSideAdInsertionMediaSource.a with a map and a timeline.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.common.collect.ImmutableMap;

public final class ServerSideAdRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The parameter order is target, kind, payload, extra, which differs from the field order.
     */
    public ServerSideAdRunnable(Object target, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int k = this.kind;
        Object m = this.extra;
        Object o = this.payload;
        Object handler = this.target;
        switch (k) {
            case 0:
                androidx.media3.exoplayer.k.a manager = (androidx.media3.exoplayer.k.a) handler;
                Pair window = (Pair) o;
                MediaLoadData mediaLoadInfo = (MediaLoadData) m;

                // window.first must be an Integer; a null there throws NullPointerException on
                // unboxing.
                int windowIndex = ((Integer) window.first).intValue();
                androidx.media3.exoplayer.source.i.b mediaPeriod = (androidx.media3.exoplayer.source.i.b) window.second;

                manager.this$0.h.onUpstreamDiscarded(windowIndex, mediaPeriod, mediaLoadInfo);
                return;
            default:
                ServerSideAdInsertionMediaSource.a(
                        (ServerSideAdInsertionMediaSource) handler,
                        (ImmutableMap) o,
                        (Timeline) m);
        }
    }
}
