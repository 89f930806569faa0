/*
 * A Runnable whose run method has an empty body, so running it has no effect.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {

    @Override
    public final void run() {
    }
}
