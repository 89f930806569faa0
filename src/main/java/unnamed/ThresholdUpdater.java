/*
 * Callback for a WorkEventData that forwards only the change in its float state since the last
 * call; the last value is stored in ScrollPriority.value. Once the value's magnitude reaches the
 * threshold's magnitude, the value is clamped and the final delta dispatched. The event is then
 * stopped and the clamped value recorded.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThresholdUpdater implements Function1 {
    public final FloatTransform $animation;
    public final float $threshold;
    public final Function1 $onUpdate;
    public final ScrollPriority $state;

    public ThresholdUpdater(float threshold, ScrollPriority scrollPriority, FloatTransform floatTransform, Function1 onUpdate) {
        this.$threshold = threshold;
        this.$state = scrollPriority;
        this.$animation = floatTransform;
        this.$onUpdate = onUpdate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        WorkEventData workEventData = (WorkEventData) event;
        // Example: with a last value of 3, a current value of 5 and a threshold of 10, the else
        // branch runs, dispatches 5 - 3 = 2 and records 5.
        if (Math.abs(((Number) ((SnapshotState) workEventData.state).getValue()).floatValue()) >= Math.abs(this.$threshold)) {
            float threshold = this.$threshold;
            MutableState mutableState = workEventData.state;
            float clamped = ScrollMath.clamp(((Number) ((SnapshotState) mutableState).getValue()).floatValue(), threshold);
            ScrollPriority scrollPriority = this.$state;
            ScrollMath.dispatchDelta(workEventData, this.$animation, this.$onUpdate, clamped - scrollPriority.value);
            // stop() runs after the final dispatch and before the stored value is updated.
            workEventData.stop();
            scrollPriority.value = clamped;
        } else {
            SnapshotState currentState = (SnapshotState) workEventData.state;
            ScrollMath.dispatchDelta(workEventData, this.$animation, this.$onUpdate, ((Number) currentState.getValue()).floatValue() - this.$state.value);
            this.$state.value = ((Number) currentState.getValue()).floatValue();
        }
        return Unit.INSTANCE;
    }
}
