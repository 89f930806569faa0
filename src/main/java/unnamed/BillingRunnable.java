/*
 * Runnable carrying one of two jobs, chosen by kind through the constructor used. Kind 0 logs and
 * hands an EventListener2 to a DelayedWorkScheduler's scheduler. Kind 1 delivers a billing result
 * to the listener held by a wa0 client. The two Object fields hold different types for each kind,
 * and run casts them back to match.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzc;

public final class BillingRunnable implements Runnable {

    public final int kind;
    public final Object secondary;

    public final Object primary;

    public BillingRunnable(wa0 client, com.android.billingclient.api.a result) {
        this.kind = 1;
        this.primary = client;
        this.secondary = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Logger2 logger = Logger2.getInstance();
                String tag = DelayedWorkScheduler.TAG;
                EventListener2 eventListener2 = (EventListener2) this.primary;
                logger.debug(tag, "Scheduling work " + eventListener2.id);
                ((DelayedWorkScheduler) this.secondary).scheduler.schedule(eventListener2);
                return;
            }
            default: {
                wa0 client = (wa0) this.primary;
                com.android.billingclient.api.a aVar = (com.android.billingclient.api.a) this.secondary;
                mw7 purchasesListener = client.f.b;
                etb broadcastManager = client.f;
                // When client.f has no listener, the result is dropped and only a log line is
                // written.
                if (purchasesListener != null) {
                    broadcastManager.b.H(aVar, null);
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
        }
    }

    public BillingRunnable(DelayedWorkScheduler scheduler, EventListener2 eventListener2) {
        this.kind = 0;
        this.secondary = scheduler;
        this.primary = eventListener2;
    }
}
