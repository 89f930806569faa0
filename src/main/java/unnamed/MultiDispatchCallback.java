/*
 * Serves three callback interfaces from one class. For ListenerSet events, eventType chooses how
 * the payload is sent to the listener. For Task continuations, the payload is a Task that is
 * combined with the finished task. Only invoke reads eventType.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class MultiDispatchCallback implements ListenerSet.Event, AdContentProvider.CompletionCallback, Continuation {
    public final int eventType;
    public final Object payload;

    public MultiDispatchCallback(Object obj, int i) {
        this.eventType = i;
        this.payload = obj;
    }

    @Override
    public void invoke(Object listener) {
        int i = this.eventType;
        Object obj = this.payload;
        // Type 0 sends the payload as an AnalyticsEventTime to DefaultAnalyticsCollector.m0. Every
        // other value treats the payload as MediaMetadata and calls the listener's
        // onMediaMetadataChanged.
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) obj, (AnalyticsListener) listener);
                return;
            default:
                ((Player2.CuesHandler) listener).onMediaMetadataChanged((MediaMetadata) obj);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // The stored Task and the completed task are both passed to FirebaseRemoteConfig.d, whose
        // result becomes the continuation's result.
        return FirebaseRemoteConfig.d((Task) this.payload, task);
    }
}
