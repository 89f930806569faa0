/*
 * Adapts a CurveFunction2 to Android's Interpolator by narrowing valueAt's result to float.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class CurveInterpolator implements Interpolator
{
    public final CurveFunction2 delegate;

    public CurveInterpolator(CurveFunction2 delegate) {
        this.delegate = delegate;
    }

    public float getInterpolation(float n) {
        return (float)this.delegate.valueAt(n);
    }
}
