/*
 * Runnable that, when run, starts the animator held by the given AnimatorHolder.
 */
package unnamed;

public final class RunnableStarter implements Runnable {
    public final AnimatorHolder target;

    public RunnableStarter(AnimatorHolder target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.animator.start();
    }
}
