/*
 * Runs one of two queued calls on the two objects it captured, chosen by kind. The objects are
 * cast to the types the chosen branch needs, so a mismatched pair fails with a ClassCastException
 * only when run.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.audio.AudioSink;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class DispatchRunnable18 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable18(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj2 = this.first;
        Object obj = this.second;
        androidx.media3.exoplayer.audio.a listener;
        switch (i) {
            // Kind 0: first is the dispatcher and second the audio sink config, which goes to
            // onAudioTrackInitialized on the listener held in the dispatcher's field b.
            case 0:
                final androidx.media3.exoplayer.audio.a.a_2 dispatcher = (androidx.media3.exoplayer.audio.a.a_2) obj2;
                final AudioSink.a config = (AudioSink.a) obj;
                listener = dispatcher.b;
                int sdkInt = Constants.SDK_INT;
                listener.onAudioTrackInitialized(config);
                return;
            // Any other kind passes first as the billing client version and second as the Context
            // to InAppPurchaseAutoLogger.b.
            default:
                InAppPurchaseAutoLogger.b((InAppPurchaseUtils.BillingClientVersion) obj2, (Context) obj);
                return;
        }
    }
}
