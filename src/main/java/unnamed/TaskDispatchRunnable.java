/*
 * Bundles three deferred actions in one Runnable, chosen by kind and fed the two stored objects.
 * Kind 0 calls Callback.a, kind 1 calls CrashlyticsCore.j, and any other kind logs and hands
 * fragment transition info to its operation.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import zendesk.core.Callback;

public final class TaskDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                Callback.a((Callback) first, second);
                return;
            case 1:
                CrashlyticsCore.j((CrashlyticsCore) first, (SettingsProvider) second);
                return;
            // Any kind other than 0 and 1 lands here, so the objects must be an operation and
            // transition info, or the casts throw ClassCastException.
            default:
                androidx.fragment.app.q.c operation = (androidx.fragment.app.q.c) first;
                androidx.fragment.app.b.g transitionInfo = (androidx.fragment.app.b.g) second;
                // Writes the verbose log only when FragmentManager logging is enabled at level 2.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.c(transitionInfo);
                return;
        }
    }
}
