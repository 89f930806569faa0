package unnamed;

/**
 * Piecewise curve that bends at {@link #pivot}; {@link #slope} shapes both parts.
 */
public final class AsymmetricCurve extends CurveFunction2 {

    public double pivot;

    public double slope;

    @Override
    public final double evaluate(final double x) {
        if (x < pivot) {
            // Slope 1 makes this branch the identity: pivot 0.5, x 0.25 gives 0.25.
            return pivot * x / ((pivot - x) * slope + x);
        } else {
            return 1.0 + (x - 1.0) * (1.0 - pivot) / (1.0 - x - (pivot - x) * slope);
        }
    }
}
