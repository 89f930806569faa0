/*
 * Tracks one observer entry for a LifecycleRegistryEntry. When the lifecycle reaches targetState,
 * the entry joins the owner's shared observer list and the owner's runnable runs. When it drops
 * below that state, the entry is removed and the runnable runs again. ON_DESTROY has the owner
 * remove the entry.
 */
package unnamed;



import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleCallbackObserver implements LifecycleEventObserver {
    public final LifecycleRegistryEntry owner;
    public final Lifecycle.State targetState;
    public final LifecycleObserverEntry observerEntry;

    public LifecycleCallbackObserver(LifecycleRegistryEntry owner, Lifecycle.State targetState, LifecycleObserverEntry observerEntry) {
        this.owner = owner;
        this.targetState = targetState;
        this.observerEntry = observerEntry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Runnable runnable = this.owner.runnable;
        CopyOnWriteArrayList<LifecycleObserverEntry> copyOnWriteArrayList = this.owner.observers;
        Lifecycle.State state = this.targetState;
        // upTo gives the event that enters the state and downFrom the event that leaves it; for
        // STARTED these are ON_START and ON_STOP.
        Lifecycle.Event event2 = Lifecycle.Event.upTo(state);
        LifecycleObserverEntry lifecycleObserverEntry = this.observerEntry;

        if (event == event2) {
            copyOnWriteArrayList.add(lifecycleObserverEntry);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.owner.removeObserver(lifecycleObserverEntry);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            copyOnWriteArrayList.remove(lifecycleObserverEntry);
            runnable.run();
        }

    }
}
