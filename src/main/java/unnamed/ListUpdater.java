/*
 * Replaces SnapshotRegistry.observers with the result of CollectionsKt.P applied to the current
 * observers and the captured updater. SnapshotRegistry.lock is held so that concurrent callers
 * cannot interleave the read and the write.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ListUpdater {
    public final Function2 updater;

    public ListUpdater(Function2 updater) {
        this.updater = updater;
    }

    public final void applyUpdate() {
        Function2 updater = this.updater;
        Object lock = SnapshotRegistry.lock;

        synchronized (lock) {
            SnapshotRegistry.observers = CollectionsKt.P(SnapshotRegistry.observers, updater);
            Unit unit = Unit.INSTANCE;
        }
    }
}
