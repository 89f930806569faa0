/*
 * Thread-safe container of disposables that disposes everything it holds when it is itself
 * disposed. An item added after disposal is disposed at once. Removal can either just detach an
 * item or detach and dispose it. The volatile flag allows a lock-free early exit, and every change
 * re-checks it under the object's monitor.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DisposableList implements Disposable3, PlaybackDecisionListener {
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override
    public final boolean canPlay(Disposable3 d) {
        // Returns true only if d was held and is now removed; d itself is not disposed here.
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            LinkedList linkedList = this.disposables;
            if (linkedList == null) {
                return false;
            }
            boolean remove = linkedList.remove(d);
            return remove;
        }
    }

    @Override
    public final boolean canPause(Disposable3 d) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList linkedList = this.disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    linkedList.add(d);
                    return true;
                }
            }
        }
        // Reached only once this container is disposed, so the rejected item is disposed rather
        // than left open.
        d.dispose();
        return false;
    }

    @Override
    public final boolean canSeek(Disposable3 d) {
        // Disposes d only when it was actually removed, so an item not held here is left alone.
        if (canPlay(d)) {
            ((DisposableResource) d).dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        LinkedList linkedList;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            linkedList = this.disposables;
            // The list is detached under the lock and disposed outside it, so item dispose calls
            // run without holding this monitor.
            this.disposables = null;
        }
        if (linkedList == null) {
            return;
        }
        Iterator it = linkedList.iterator();
        List list = null;
        while (it.hasNext()) {
            // Each item is disposed even if earlier ones throw; errors are collected, then a
            // single error is rethrown alone and several are wrapped in one CompositeException.
            try {
                ((Disposable3) it.next()).dispose();
            } catch (Throwable th) {
                ErrorLogger.throwIfFatal(th);
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(th);
            }
        }
        if (list != null) {
            if (list.size() == 1) {
                throw TerminalErrorUtils.toRuntime((Throwable) list.get(0));
            }
            throw new CompositeException(list);
        }
    }
}
