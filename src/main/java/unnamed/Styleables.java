package unnamed;

import com.gallelio.pad.R;

/**
 * Styleable of ViewProgressHelper (res/values/attrs.xml): index 0 animate, 1 reverse.
 */
public final class Styleables {
    public static final int[] progressHelper = R.styleable.ViewProgressHelper;

    private Styleables() {
    }
}
