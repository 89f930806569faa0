/*
 * Wraps one of three fixed static calls in a Runnable so it can be posted and run later; kind
 * chooses the call, and target, arg1 and arg2 supply its arguments. The arguments are stored
 * untyped and cast only in run, so a mismatched type fails there with ClassCastException rather
 * than at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;

public final class DispatchRunnable17 implements Runnable {

    public final int kind;

    public final Object target;

    public final Object arg1;

    public final Object arg2;

    public DispatchRunnable17(Object target, int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 falls through to the SessionManager call.
        switch (this.kind) {
            case 0:
                NativeAppLoginMethodHandler.a((NativeAppLoginMethodHandler) this.target, (LoginClient.Request) this.arg1, (Bundle) this.arg2);
                return;
            case 1:
                // Here arg1 is passed before target, unlike in the other two branches.
                OfflineLicenseHelper.b((DrmSession) this.arg1, (OfflineLicenseHelper) this.target, (SettableFuture) this.arg2);
                return;
            default:
                SessionManager.a((SessionManager) this.target, (Context) this.arg1, (PerfSession) this.arg2);
                return;
        }
    }
}
