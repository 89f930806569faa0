/*
 * A Runnable that completes the held CoroutineJob with a null value each time it runs. It does
 * nothing when the job is null.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final CoroutineJob jobAction;

    public CallbackRunnable2(CoroutineJob intAction) {
        this.jobAction = intAction;
    }

    @Override
    public final void run() {
        if (jobAction != null) {
            jobAction.complete(null);
        }
    }
}
