/*
 * Effect callback that appends child to the owner's snapshot children list and returns a
 * StateListRemoveEffect for the same owner and child.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class StateListAddEffect implements Function1 {

    public final StateListOwner owner;

    public final StateListOwner child;

    public StateListAddEffect(StateListOwner owner, StateListOwner child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public final Object invoke(Object obj) {
        FlowScope scope = (FlowScope) obj;
        SnapshotStateList list = this.owner.children;
        StateListOwner child = this.child;
        // The list takes duplicates, so each invoke adds the child once more.
        list.add(child);
        return new StateListRemoveEffect(this.owner, child);
    }
}
