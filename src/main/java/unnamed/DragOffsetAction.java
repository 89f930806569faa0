/*
 * Applies one step of an offset update inside a snapshot transaction. The gap between the
 * transaction's current value and the stored offset is offered to the decayer; the offset advances
 * only if the whole gap is consumed, and the transaction is cancelled if it is not, or if
 * onOffsetChanged returns true for the new offset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragOffsetAction implements Function1 {
    public final ScrollConsumer decayer;
    public final ScrollPriority offsetHolder;
    public final OffsetCallback onOffsetChanged;
    public final ScrollTarget velocityTracker;

    public DragOffsetAction(ScrollPriority offsetHolder, ScrollConsumer decayer, ScrollTarget velocityTracker, OffsetCallback onOffsetChanged) {
        this.offsetHolder = offsetHolder;
        this.decayer = decayer;
        this.velocityTracker = velocityTracker;
        this.onOffsetChanged = onOffsetChanged;
    }

    @Override
    public final Object invoke(Object obj) {
        SnapshotTransaction snapshotTransaction = (SnapshotTransaction) obj;
        float currentValue = ((Number) ((ValueState) snapshotTransaction.valueState).getValue()).floatValue();
        ScrollPriority scrollPriority = this.offsetHolder;
        float delta = currentValue - scrollPriority.value;
        if (!ComposeMathUtils.isNearZero(delta)) {
            // Example: stored 10 and current 15 give delta 5; consumeScroll returning 5 leaves 0,
            // so the offset becomes 15, while returning 3 leaves 2, which cancels and skips the
            // callback.
            if (ComposeMathUtils.isNearZero(delta - this.decayer.consumeScroll(this.velocityTracker, delta))) {
                scrollPriority.value += delta;
            } else {
                snapshotTransaction.cancel();
                return Unit.INSTANCE;
            }
        }
        Float offset = scrollPriority.value;
        boolean finished = ((Boolean) this.onOffsetChanged.invoke(offset)).booleanValue();
        Unit unit = Unit.INSTANCE;
        if (finished) {
            snapshotTransaction.cancel();
        }
        return unit;
    }
}
