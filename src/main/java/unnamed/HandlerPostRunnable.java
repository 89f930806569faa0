/*
 * When the shared handler is set, posts one task at once and another 200 ms later; otherwise it
 * does nothing.
 */
package unnamed;

import ads_mobile_sdk.ri3;

import android.os.Handler;

public final class HandlerPostRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        Handler handler = ri3.i;
        if (handler != null) {
            handler.post(ri3.j);
            ri3.i.postDelayed(ri3.k, 200L);
        }
    }
}
