/*
 * Runnable that deletes the head file through UserUtils when run.
 */
package unnamed;

public final class CleanupRunnable implements Runnable {
    @Override
    public final void run() {
        UserUtils.deleteHeadFile();
    }
}
