/*
 * Runnable that hands its target to one of two static methods, chosen by t: 0 goes to
 * AppStartTrace and any other value to FirebaseInstallations. The target must have the matching
 * type, or the cast throws.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.metrics.AppStartTrace;

public final class LibraryInitTask implements Runnable {

    public final int t;
    public final Object target;

    public LibraryInitTask(Object obj, int i) {
        this.t = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.t;
        Object target = this.target;
        switch (i) {
            case 0:
                AppStartTrace.d((AppStartTrace) target);
                return;
            default:
                FirebaseInstallations.d((FirebaseInstallations) target);
                return;
        }
    }
}
