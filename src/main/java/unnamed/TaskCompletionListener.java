/*
 * Calls the target's onTaskComplete when a Play services Task finishes, whether it succeeded,
 * failed or was cancelled; the task itself is not passed on.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompletionListener implements OnCompleteListener {
    public final TaskCompletionTarget callback;

    public TaskCompletionListener(TaskCompletionTarget callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        callback.onTaskComplete();
    }
}
