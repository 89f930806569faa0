/*
 * Interpolator that reads evenly spaced sample values and blends linearly between neighbours; it
 * needs at least two values, since step is 1/(n-1).
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (float) (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0.0f) {
            return 0.0f;
        }

        float[] interpolator = this.values;
        // min caps the segment at n-2 so that position+1 stays in range; with 5 values, input 0.6
        // gives position 2 and currentStep (0.6-0.5)/0.25 = 0.4.
        int position = Math.min((int) ((float) (interpolator.length - 1) * input), interpolator.length - 2);
        float min = this.step;
        float currentStep = (input - (float) position * min) / min;
        return Interpolation.lerp(interpolator[(position + 1)], interpolator[position], currentStep, interpolator[position]);
    }
}
