/*
 * A one-argument function that handles a slider position change and does nothing when disabled.
 * When enabled, it reads a float from the packed offset and passes it, with the range, step count,
 * density, callbacks and the three states, to ProgressBarSection.updateProgress. It then reads the
 * start state's value and sends it to onValueChange.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderChangeHandler implements Function1 {
    public final boolean enabled;
    public final Function1 onValueChange;
    public final float minValue;
    public final float maxValue;
    public final int steps;
    public final Density colors;
    public final ActionCallbacks sliderState;
    public final FloatState startState;
    public final FloatState endState;
    public final TrackState trackState;

    public SliderChangeHandler(boolean enabled, Function1 onValueChange, float minValue, float maxValue, int steps, Density colors, ActionCallbacks sliderState, FloatState startState, FloatState endState, TrackState trackState) {
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.steps = steps;
        this.colors = colors;
        this.sliderState = sliderState;
        this.startState = startState;
        this.endState = endState;
        this.trackState = trackState;
    }

    @Override
    public final Object invoke(Object obj) {
        OffsetUtils offset = (OffsetUtils) obj;

        if (this.enabled) {
            // The upper 32 bits hold the float's raw bits, and the shift and int cast recover
            // them: upper bits 0x3F800000 give 1.0f.
            float position = Float.intBitsToFloat((int) (offset.packedValue >> 32));
            float min = this.minValue;
            float max = this.maxValue;
            int stepCount = this.steps;
            Density density = this.colors;
            ActionCallbacks callbacks = this.sliderState;

            FloatState floatState = this.startState;
            ProgressBarSection.updateProgress(
                min, max, stepCount, density, callbacks, floatState, this.endState, this.trackState, position
            );

            // The value is read after updateProgress, so the callback sees whatever that call left
            // in the start state.
            Float value = floatState.getFloatValue();

            // The callback receives a boxed Float, because Function1 takes objects.
            this.onValueChange.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
