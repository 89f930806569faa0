/*
 * Defers one of two static calls until run, chosen by kind, with target and payload as the call's
 * arguments.
 */
package unnamed;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.gps.ara.GpsAraTriggersManager;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public EventRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int k = this.kind;
        Object p = this.payload;
        Object t = this.target;
        // Kind 0 needs a String target and an AppEvent payload; any other kind needs an
        // EventDispatcher and DecoderCounters. Wrong types fail with ClassCastException at run,
        // not at construction.
        switch (k) {
            case 0: GpsAraTriggersManager.a((String) t, (AppEvent) p); return;
            default: VideoRendererEventListener.EventDispatcher.g((VideoRendererEventListener.EventDispatcher) t, (DecoderCounters) p); return;
        }
    }
}
