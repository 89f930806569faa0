/*
 * Notifies each subscription that has not been released: it records the event in the
 * subscription's flags, marks it notified and passes its listener to the callback. The loop runs
 * over a snapshot of the copy-on-write set, so subscriptions added or removed during it do not
 * affect it. Event -1 notifies without recording a flag.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class SubscriberNotifier implements Runnable {
    public final CopyOnWriteArraySet<AdContentProvider.Subscription> subscribers;
    public final int event;
    public final AdContentProvider.CompletionCallback caller;

    public SubscriberNotifier(CopyOnWriteArraySet copyOnWriteArraySet, int i, AdContentProvider.CompletionCallback completionCallback) {
        this.subscribers = copyOnWriteArraySet;
        this.event = i;
        this.caller = completionCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (AdContentProvider.Subscription next : this.subscribers) {
            if (!next.released) {
                int i = this.event;
                if (i != -1) {
                    next.flags.add(i);
                }
                next.notified = true;
                this.caller.invoke(next.listener);
            }
        }
    }
}
