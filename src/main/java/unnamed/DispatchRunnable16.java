/*
 * Runs one of two deferred calls, picked by kind, using the two objects captured at construction.
 * Kind 0 passes a consumer scope and a config update to a static method of the remote config
 * registration class. Any other kind hands decoder stats to onVideoDisabled on an object taken
 * from the first argument.
 */
package unnamed;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1;

public final class DispatchRunnable16 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable16(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ConsumerScope m1 = (ConsumerScope) this.first;
                ConfigUpdate configUpdate = (ConfigUpdate) this.second;
                RemoteConfigKt$configUpdates$1$registration$1.a(m1, configUpdate);
                return;
            default:
                androidx.media3.exoplayer.video.f.a dispatcher = (androidx.media3.exoplayer.video.f.a) this.first;
                DecoderStats stats = (DecoderStats) this.second;
                // Takes the stats' lock once before handing them on
                synchronized (stats) {
                }
                // The target is read from the first object's b field when run() executes, not at
                // construction.
                androidx.media3.exoplayer.video.f listener = dispatcher.b;
                int sdkInt = Constants.SDK_INT;
                listener.onVideoDisabled(stats);
        }
    }
}
