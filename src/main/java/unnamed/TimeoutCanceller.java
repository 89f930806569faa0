/*
 * Runnable that, if its future is still pending when run, cancels it with interruption allowed,
 * logs a BillingClient message and then runs onTimeout when one was given; a finished or cancelled
 * future makes run do nothing.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzc;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {
    public final Future<?> future;
    public final Runnable onTimeout;

    public TimeoutCanceller(Future<?> future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    @Override
    public void run() {
        Future<?> future = this.future;
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
            Runnable onTimeout = this.onTimeout;
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
