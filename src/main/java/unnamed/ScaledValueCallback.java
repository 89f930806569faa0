/*
 * KeyframeHolder that wraps another holder and scales its Float result; a null from the delegate
 * is returned as null.
 */
package unnamed;

public final class ScaledValueCallback extends KeyframeHolder {

    public final KeyframeHolder delegate;

    public ScaledValueCallback(KeyframeHolder delegate) {
        this.delegate = delegate;
    }

    // Converts a percentage into the 0-255 range.
    @Override // unnamed.KeyframeHolder
    public final Object getValue(FrameInfo frameInfo) {
        Float value = (Float) this.delegate.getValue(frameInfo);
        if (value == null) {
            return null;
        }
        // Example: 40 becomes 102.0, and the float is not rounded.
        return value * 2.55f;
    }
}
