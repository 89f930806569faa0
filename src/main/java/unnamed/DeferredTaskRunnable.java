/*
 * Runnable that delays one of three static calls, picked by kind, until run. first and second are
 * cast according to kind, so their types must match the kind given at construction. A wrong
 * pairing throws ClassCastException only when run executes.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // The order is reversed here: second is the Bundle and comes first, and first is
                // the String.
                CodelessLoggingEventListener.a((Bundle) second, (String) first);
                return;
            case 1:
                ImageDownload.a((ImageDownload) first, (TaskCompletionSource) second);
                return;
            // Any kind other than 0 or 1 runs the media-source call, with first cast to the source
            // and second to DataSpec2.
            default:
                androidx.media3.exoplayer.source.m.a((androidx.media3.exoplayer.source.m) first, (DataSpec2) second);
                return;
        }
    }
}
