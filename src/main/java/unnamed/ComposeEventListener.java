/*
 * Callback applied to (index, slot) pairs that sorts each slot by its runtime type into release
 * work on the captured RememberManager. Remembered nodes are queued in releasingNodes. Observer
 * holders are passed to c.f and then forgotten. Objects of type e are passed to c.f and then have
 * their c() called. Slots of any other type are ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeEventListener implements Function2 {
    public final RememberManager presenter;
    public final androidx.compose.runtime.h composer;

    public ComposeEventListener(RememberManager presenter, androidx.compose.runtime.h composer) {
        this.presenter = presenter;
        this.composer = composer;
    }

    @Override
    public final Object invoke(Object index, Object slot) {
        int intValue = ((Integer) index).intValue();
        boolean isNode = slot instanceof RememberedNode;
        androidx.compose.runtime.h composer = this.composer;
        RememberManager manager = this.presenter;
        if (isNode) {
            RememberedNode rememberedNode = (RememberedNode) slot;
            manager.releasingNodes.add(rememberedNode);
        } else if (slot instanceof ObserverHolder) {
            ObserverHolder holder = (ObserverHolder) slot;
            // Holders whose observer is a ReusableObserver are left alone: they are neither passed
            // to c.f nor forgotten.
            if (!(holder.observer instanceof ReusableObserver)) {
                // c.f gets the slot and its index before forget runs, the same order used for the
                // e branch below.
                androidx.compose.runtime.c.f(composer, intValue, slot);
                manager.forget(holder);
            }
        } else if (slot instanceof androidx.compose.runtime.e) {
            androidx.compose.runtime.c.f(composer, intValue, slot);
            ((androidx.compose.runtime.e) slot).c();
        }
        return Unit.INSTANCE;
    }
}
