/*
 * Cache removal listener that pairs a delegate RemovalListener with an Executor, and on each
 * removal passes both, along with the notification, to RemovalListeners.b.
 */
package unnamed;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

public final class ExecutorRemovalListener implements RemovalListener {
    public final Executor executor;
    public final RemovalListener delegate;

    public ExecutorRemovalListener(RemovalListener removalListener, Executor executor) {
        this.executor = executor;
        this.delegate = removalListener;
    }

    @Override
    public final void onRemoval(RemovalNotification removalNotification) {
        // The delegate is not called directly here; what happens to the notification is left
        // entirely to RemovalListeners.b.
        RemovalListeners.b(this.executor, this.delegate, removalNotification);
    }
}
