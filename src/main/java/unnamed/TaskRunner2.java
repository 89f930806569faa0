/*
 * Runs the holder's pending runnable, then clears the slot, so a second run does nothing until a
 * new runnable is set.
 */
package unnamed;

public final class TaskRunner2 implements Runnable {

    public final ControlEvent.Holder holder;

    public TaskRunner2(ControlEvent.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ControlEvent.Holder holder = this.holder;
        Runnable runnable = holder.runnable;
        if (runnable != null) {
            runnable.run();
            holder.runnable = null;
        }
    }
}
