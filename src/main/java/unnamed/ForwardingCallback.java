/*
 * Routes three unrelated callback interfaces to static methods, each taking the object the
 * instance was built with. The callback that fires decides the cast. A display change goes to
 * VideoFrameReleaseHelper, a successful CloudMessage task goes to FirebaseMessaging, and a task
 * continuation goes to SessionReportingCoordinator. The target must therefore match the interface
 * the instance is registered under, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.Display;

import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ForwardingCallback implements OnSuccessListener, Continuation, VideoFrameReleaseHelper.DisplayHelper.Listener {

    /**
     * Held untyped; each callback casts it to the type it expects.
     */
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        FirebaseMessaging.j((FirebaseMessaging) this.target, (CloudMessage) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
    }
}
