/*
 * Function1 that ignores its argument, adds the stored value to the owner's subscribers collection
 * and returns a SubscriptionHandle for that owner and value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class StateEmitter
implements Function1 {
    public final ViewModelState owner;
    public final Object value;

    @Override
    public final Object invoke(Object object) {
        ViewModelState viewModelState = this.owner;
        // Each invoke adds the value again, so whether repeats collect depends on the subscribers
        // collection.
        viewModelState.subscribers.add(this.value);
        return new SubscriptionHandle(viewModelState, this.value);
    }

    public StateEmitter(ViewModelState owner, Object value) {
        this.owner = owner;
        this.value = value;
    }
}
