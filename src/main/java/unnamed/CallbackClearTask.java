/*
 * Runnable that fails every callback pending on a RequestDispatcher.Connection, giving each a null
 * result and a null second argument, then empties that connection's array.
 */
package unnamed;

import android.util.SparseArray;

public final class CallbackClearTask implements Runnable {
    public final RequestDispatcher.Connection owner;

    public CallbackClearTask(RequestDispatcher.Connection owner) {
        this.owner = owner;
    }

    // Completes every pending callback without a result, then drops them all.
    @Override // java.lang.Runnable
    public final void run() {
        SparseArray sparseArray = this.owner.pendingCallbacks;
        // The size is read once, before any callback runs.
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            ((RemoteCall.Callback) sparseArray.valueAt(i)).onResult(null, null);
        }
        // The array is cleared only after the loop, so each callback counted at the start is
        // invoked before it is removed.
        sparseArray.clear();
    }
}
