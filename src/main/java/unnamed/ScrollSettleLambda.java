/*
 * Per-frame callback of a scroll-to-item animation. The orientation field is used as the target
 * item index i. While i is not visible, the callback scrolls by the new part of the clamped
 * animated value and may snap nearer to i when it is far away. Once i has been overshot, the
 * callback snaps onto i and stops the animation; once i is visible, it throws ItemFoundException
 * with the remaining distance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollSettleLambda implements Function1 {
    public final ItemScrollScope scrollState;
    public final int orientation;
    public final float velocity;
    public final ScrollPriority offsetHolder;
    public final ReplaceState settling;
    public final boolean reverse;
    public final float threshold;
    public final IntHolder pageInfo;
    public final int spacing;
    public final SignInRequest flingSpec;

    public ScrollSettleLambda(ItemScrollScope scrollState, int i, float f, ScrollPriority scrollPriority, ReplaceState replaceState, boolean z, float f2, IntHolder pageInfo, int i2, SignInRequest signInRequest) {
        this.scrollState = scrollState;
        this.orientation = i;
        this.velocity = f;
        this.offsetHolder = scrollPriority;
        this.settling = replaceState;
        this.reverse = z;
        this.threshold = f2;
        this.pageInfo = pageInfo;
        this.spacing = i2;
        this.flingSpec = signInRequest;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        WorkEventData workEventData = (WorkEventData) obj;
        ItemScrollScope scrollScope = this.scrollState;
        int i = this.orientation;
        boolean b = ScrollChecks.isItemVisible(scrollScope, i);
        ReplaceState replaceState = this.settling;
        boolean z = this.reverse;
        if (!b) {
            float f = this.velocity;
            float floatValue;
            // Limit the target to the current animated value on the side of its sign.
            if (f > 0.0f) {
                floatValue = ((Number) ((ObservableValue) workEventData.valueState).getValue()).floatValue();
                // Example: velocity 300 with an animated value of 120 gives f = 120, while a value
                // of 450 leaves f at 300.
                if (!(floatValue > f)) {
                    f = floatValue;
                }
            } else {
                floatValue = ((Number) ((ObservableValue) workEventData.valueState).getValue()).floatValue();
                if (!(floatValue < f)) {
                    f = floatValue;
                }
            }
            ScrollPriority scrollPriority = this.offsetHolder;
            // offsetHolder keeps the total already scrolled, so f2 is only the new part; f = 120
            // after 80 already applied scrolls by 40.
            float f2 = f - scrollPriority.value;
            float e = scrollScope.scrollBy(f2);
            if (!ScrollChecks.isItemVisible(scrollScope, i) && !ScrollChecks.isOvershot(z, scrollScope, i)) {
                // When scrollBy consumes a different amount than requested, the animation is
                // cancelled, settling is cleared and the frame ends.
                if (f2 != e) {
                    workEventData.cancel();
                    replaceState.value = false;
                    return Unit.INSTANCE;
                }
                // Only a fully consumed step is added to the total, which keeps it equal to the
                // distance actually scrolled.
                scrollPriority.value += f2;
                float f3 = this.threshold;
                // Cancels the animation once its value passes the threshold in the direction of
                // travel: above the threshold when reverse is set, below minus the threshold
                // otherwise. The frame still goes on to the snap checks.
                if (z ? ((Number) ((ObservableValue) workEventData.valueState).getValue()).floatValue() > f3 : ((Number) ((ObservableValue) workEventData.valueState).getValue()).floatValue() < (-f3)) {
                    workEventData.cancel();
                }
                // With pageInfo at 2 or more and the target more than spacing items beyond the
                // visible range, jumps to spacing items short of the target. Example: target 50,
                // last visible item 10, spacing 5 gives 40 > 5, so it snaps to 45.
                int i2 = this.pageInfo.value;
                int i3 = this.spacing;
                if (z) {
                    if (i2 >= 2 && i - scrollScope.lastVisibleIndex() > i3) {
                        scrollScope.snapToItem(i - i3);
                    }
                } else if (i2 >= 2 && scrollScope.firstVisibleIndex() - i > i3) {
                    scrollScope.snapToItem(i3 + i);
                }
            }
        }
        // Runs on every frame, including when the target was visible from the start: an overshoot
        // snaps exactly onto the target and ends the animation.
        if (ScrollChecks.isOvershot(z, scrollScope, i)) {
            scrollScope.snapToItem(i);
            replaceState.value = false;
            workEventData.cancel();
            return Unit.INSTANCE;
        }
        if (ScrollChecks.isItemVisible(scrollScope, i)) {
            int distance = scrollScope.distanceTo(i);
            // Visibility ends the frame by throwing ItemFoundException, which carries
            // distanceTo(i) and flingSpec's current value, instead of returning.
            throw new ItemFoundException(distance, (AnimatedValue) this.flingSpec.value);
        }
        return Unit.INSTANCE;
    }
}
