/*
 * A Runnable that, when run, calls StartupManager.initialize() on the running thread.
 */
package unnamed;

import com.gallelio.pad.v2.presentation.home.MainActivity;

public final class StartupRunnable implements Runnable {
    @Override
    public final void run() {
        int zeroValue = MainActivity.ZERO_VALUE;
        StartupManager.initialize();
    }
}
