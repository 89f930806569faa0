/*
 * Runnable that, each time it runs, calls the static AccessTokenManager.c() with no arguments.
 */
package unnamed;

import com.facebook.AccessTokenManager;

public final class AccessTokenCheckTask implements Runnable {
    @Override
    public final void run() {
        AccessTokenManager.c();
    }
}
