/*
 * Runnable that carries two untyped arguments and a kind tag fixed at construction; run casts the
 * arguments according to the kind and makes one static call with them.
 */
package unnamed;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.widget.LoginButton;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DispatchRunnable7 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable7(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 treats first as an ExoPlayer DRM EventDispatcher and second as its listener. Any
        // other kind treats them as a Facebook LoginButton and FetchedAppSettings, so a mismatched
        // pair throws ClassCastException only when run.
        switch (kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second);
                return;
            default:
                LoginButton.b((LoginButton) first, (FetchedAppSettings) second);
                return;
        }
    }
}
