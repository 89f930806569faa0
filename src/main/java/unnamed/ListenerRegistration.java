package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListenerRegistration implements Function1 {
    public final Function1 listener;
    public final ListenerStore store;

    public ListenerRegistration(ListenerStore listenerStore, Function1 function1) {
        this.store = listenerStore;
        this.listener = function1;
    }

    // Adds the listener to the store and returns a registration handle for it.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is ignored. Every call adds the listener once more and returns a new
        // handle.
        ListenerStore listenerStore = this.store;
        listenerStore.listeners.add(this.listener);
        return new ListenerStore.Registration(listenerStore, this.listener);
    }
}
