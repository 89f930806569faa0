/*
 * Runnable that, when run, writes the value captured at construction into the value field of the
 * given PendingResult.Holder.
 */
package unnamed;

public final class ValueAssigner implements Runnable {
    public final PendingResult.Holder target;
    public final Object value;

    public ValueAssigner(PendingResult.Holder holder, Object value) {
        this.target = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        this.target.value = this.value;
    }
}
