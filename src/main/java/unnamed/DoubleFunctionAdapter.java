package unnamed;

/**
 * A {@link CurveFunction2} that evaluates a {@link DoubleCurve}.
 */
public final class DoubleFunctionAdapter extends CurveFunction2 {
    public DoubleCurve delegate;

    @Override
    public final double apply(double input) {
        // delegate is never set in this class. It must be assigned before apply, or apply throws
        // NullPointerException.
        return this.delegate.evaluate(input);
    }
}
