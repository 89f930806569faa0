/*
 * Reads GlobalApplication.DEFAULT_CODE into a local, then creates a WarmUpTask with 70 and calls
 * prepare before execute.
 */
package unnamed;

import com.gallelio.pad.ui.application.GlobalApplication;

public final class WarmUpRunnable implements Runnable {
    @Override
    public final void run() {
        int id = GlobalApplication.DEFAULT_CODE;
        WarmUpTask task = new WarmUpTask(70);
        task.prepare();
        task.execute();
    }
}
