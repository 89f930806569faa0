/*
 * Wraps one of three deferred actions, with two untyped arguments, in a Runnable. kind chooses the
 * action when run() executes and decides how first and second are cast. Arguments that don't match
 * the kind fail with a ClassCastException at run time, not at construction.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.strictmode.Violation;

import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper;

import java.util.ArrayList;

public final class TaskRunnable5 implements Runnable {
    // Selects which task run() performs
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable5(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // kind 0 hands the pair to AbtIntegrationHelper.a; kind 1 runs a Runnable, then releases a
        // resource; any other value logs and throws a fragment strict-mode violation.
        switch (kind) {
            case 0:
                AbtIntegrationHelper.a((AbtIntegrationHelper) first, (ArrayList) second);
                return;
            case 1:
                TaskQueue.ResourceReleaser releaser = (TaskQueue.ResourceReleaser) first;
                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                    return;
                } finally {
                    // Because this is in finally, the releaser is freed even when the wrapped
                    // runnable throws.
                    releaser.release();
                }
            default:
                String name = (String) first;
                Violation violation = (Violation) second;
                StringBuilder sb = new StringBuilder("Policy violation with PENALTY_DEATH in ");
                sb.append(name);
                // The log is written before the throw, so the violation is recorded even though
                // throwing ends this run with the violation as the failure.
                Log.e("FragmentStrictMode", sb.toString(), violation);
                throw violation;
        }
    }
}
