/*
 * Defers one dispatch: when run, on whatever thread runs it, it passes the stored entry and flag
 * to the dispatcher's target.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {
    public final StateDispatcher source;
    public final StateDispatcher.Entry entry;
    public final boolean flag;

    public DispatchRunnable3(StateDispatcher dispatcher, StateDispatcher.Entry entry, boolean flag) {
        this.source = dispatcher;
        this.entry = entry;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.source.target.dispatch(this.entry, this.flag);
    }
}
