/*
 * Bridges task callbacks: as a success listener it passes its payload and the result to
 * PalAd.forwardToCallback, and as a continuation it passes its payload and the task to
 * CrashlyticsWorker.d and returns that result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.dratatix.tv.lib.view.live.PalAd;

public final class TaskCallbackBridge implements OnSuccessListener, Continuation {
    /**
     * The payload is typed Object so one class can fill both roles; it must be a
     * PalAdResultHandler for onSuccess and a Runnable for then, or the cast throws.
     */
    public final Object payload;

    public TaskCallbackBridge(Object obj) {
        this.payload = obj;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        PalAd.forwardToCallback((PalAdResultHandler) this.payload, obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return CrashlyticsWorker.d((Runnable) this.payload, task);
    }
}
