/*
 * Runnable keyed by switchingId: id 0 casts target to ToolTipPopup and calls the static a on it.
 * Any other id casts target to AtomicBoolean and sets it to true.
 */
package unnamed;

import com.facebook.login.widget.ToolTipPopup;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
    public final int switchingId;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.switchingId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switchingId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ToolTipPopup.a((ToolTipPopup) obj);
                return;
            default:
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj;
                atomicBoolean.set(true);
                return;
        }
    }
}
