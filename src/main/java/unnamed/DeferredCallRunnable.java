/*
 * Stores a target, two arguments and an integer selector, and on run casts them to the types one
 * call needs. Type 0 makes a static call with a login handler, request and Bundle. Type 1 calls
 * the target with a SurfaceView and a SurfaceCallback. Any other type hands a future, a settable
 * future and an async function to a static utility.
 */
package unnamed;

import android.os.Bundle;
import android.view.SurfaceView;

import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.exoplayer2.util.Util;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/* Runs one of several deferred calls, chosen by type. */
public final class DeferredCallRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DeferredCallRunnable(Object target, int type, Object firstArg, Object secondArg) {
        this.type = type;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // The fields are copied to locals first. The casts below throw ClassCastException if the
        // constructor got arguments that don't match the chosen type.
        int type = this.type;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        switch (type) {
            case 0:
                CustomTabLoginMethodHandler.a((CustomTabLoginMethodHandler) target, (LoginClient.Request) firstArg, (Bundle) secondArg);
                return;
            case 1:
                ((androidx.media3.ui.d.e) target).a((SurfaceView) firstArg, (SurfaceCallback) secondArg);
                return;
            // Every type except 0 and 1, negative values included, lands in this branch.
            default:
                Util.e((ListenableFuture) target, (SettableFuture) firstArg, (AsyncFunction) secondArg);
                return;
        }
    }
}
