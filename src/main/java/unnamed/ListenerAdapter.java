/*
 * Lifecycle observer that forwards every update, with its source and event, to
 * LifecycleController.handleLifecycleEvent together with the stored state and controller.
 */
package unnamed;



import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
public final class ListenerAdapter implements LifecycleEventObserver {
    public final ObservedState state;
    public final LifecycleController controller;

    /**
     * The constructor takes controller before state, the reverse of the handler's argument order.
     */
    public ListenerAdapter(LifecycleController controller, ObservedState state) {
        this.state = state;
        this.controller = controller;
    }

    @Override
    public final void onUpdate(LifecycleOwner source, Lifecycle.Event2 event) {
        LifecycleController.handleLifecycleEvent(this.state, this.controller, source, event);
    }
}
