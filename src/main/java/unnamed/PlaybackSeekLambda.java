/*
 * Frame callback that, unless the transition is seeking, converts an absolute frame time into play
 * time and advances the transition by it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackSeekLambda implements Function1 {
    public final AnimationTransition this$0;
    public final float $speedBefore;

    public PlaybackSeekLambda(AnimationTransition transition, float f) {
        this.this$0 = transition;
        this.$speedBefore = f;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;

        if (!this.this$0.isSeeking()) {
            // Long.MIN_VALUE marks an unset start time, so the first frame stores its own time as
            // the start and flags the transition running, making its play time 0.
            if (((MutableLongState) this.this$0.startTimeState).getLongValue() == Long.MIN_VALUE) {
                ((MutableLongState) this.this$0.startTimeState).setLongValue(longValue);
                ((SnapshotMutableState) this.this$0.transitionState.isRunningState).setValue(Boolean.TRUE);
            }

            long j = longValue - ((MutableLongState) this.this$0.startTimeState).getLongValue();

            float f = this.$speedBefore;
            if (f != 0.0F) {
                // Elapsed time is divided by the speed captured at creation, e.g. 1000 elapsed at
                // speed 2 gives 500; a speed of 0 leaves it unscaled and is passed to onFrame as
                // true.
                j = MathUtils.roundToLong((double) j / f);
            }

            // Only a transition without a parent writes its own playTimeState.
            if (this.this$0.parentTransition == null) {
                ((MutableLongState) this.this$0.playTimeState).setLongValue(j);
            }
            this.this$0.onFrame(j, f == 0.0F);
        }

        return Unit.INSTANCE;
    }
}
