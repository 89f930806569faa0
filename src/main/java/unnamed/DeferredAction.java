/*
 * Runnable that performs one of two deferred jobs chosen by kind, casting first and second to the
 * types that job needs. Kind 0 passes the store's value to each callback in list order; any other
 * kind calls DeviceCacheManager.a with the manager and a Context. If kind does not match the
 * stored objects, run fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.perf.config.DeviceCacheManager;

import java.util.List;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                List<ValueCallback2> callbacks = (List<ValueCallback2>) first;
                ObservableStore subject = (ObservableStore) second;
                for (ValueCallback2 cb : callbacks) {
                    // value is read again for each callback, so a callback that changes the store
                    // affects the callbacks after it.
                    cb.accept(subject.value);
                }
                break;
            }
            default: { // DeviceCacheManager
                DeviceCacheManager outer = (DeviceCacheManager) first;
                Context ctx = (Context) second;
                DeviceCacheManager.a(outer, ctx);
            }
        }
    }
}
