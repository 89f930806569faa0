/*
 * When invoked, ignores its argument, removes its stored entry from the pending requests and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListenerRemover implements Function1 {
    public final PendingRequests pending;
    public final RequestHolder.RequestEntry entry;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.pending.requests.remove(this.entry);
        return Unit.INSTANCE;
    }

    public ListenerRemover(PendingRequests pendingRequests, RequestHolder.RequestEntry requestEntry) {
        this.pending = pendingRequests;
        this.entry = requestEntry;
    }
}
