/*
 * Runnable that switches on a type code. Type 0 passes the target fragment to finishIfNoBackStack,
 * and any other value calls execute on the target.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int type;

    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NavTransitions.finishIfNoBackStack((BaseWebViewFragment) this.target);
                return;
            // Every non-zero type lands here, so target must be an ActionTarget.
            default:
                ((ActionTarget) this.target).execute();
                return;
        }
    }
}
