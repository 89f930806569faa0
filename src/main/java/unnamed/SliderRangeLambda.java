/*
 * Drag handler for a slider. On each pointer change it takes the x position and lets
 * SliderLogic.updateValue move the value within rangeStart to rangeEnd using steps and the
 * captured states. It then reports the stored value to onValueChange and consumes the change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderRangeLambda implements Function2 {
    public final Function1 onValueChange;
    public final float rangeStart;
    public final float rangeEnd;
    public final int steps;
    public final LayoutDensity density;
    public final RangeState rangeState;
    public final FloatState valueState;
    public final FloatState offsetState;
    public final ThumbState thumbState;

    public SliderRangeLambda(Function1 onValueChange, float rangeStart, float rangeEnd, int steps, LayoutDensity density, RangeState rangeState, FloatState valueState, FloatState offsetState, ThumbState thumbState) {
        this.onValueChange = onValueChange;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.steps = steps;
        this.density = density;
        this.rangeState = rangeState;
        this.valueState = valueState;
        this.offsetState = offsetState;
        this.thumbState = thumbState;
    }

    @Override
    public final Object invoke(Object changeObj, Object dragObj) {
        PointerChange change = (PointerChange)changeObj;
        DragOffset dragAmount = (DragOffset)dragObj;
        // The x coordinate is packed into the upper 32 bits of the position
        float x = Float.intBitsToFloat((int) (change.position >> 32));
        SliderLogic.updateValue(rangeStart, rangeEnd, steps, density, rangeState, valueState, offsetState, thumbState, x);
        // The value is read back after updateValue, so the callback gets the value stored in
        // valueState rather than the raw x.
        Float value = valueState.getFloatValue();
        onValueChange.invoke(value);
        change.consume();
        return Unit.INSTANCE;
    }

}
