/*
 * Runnable that sets the held target's state to 0 each time it runs.
 */
package unnamed;

public final class StateResetRunnable implements Runnable {
    public final StateHolder target;
    public StateResetRunnable(final StateHolder target) {
        this.target = target;
    }

    public final void run() {
        this.target.setState(0);
    }
}
