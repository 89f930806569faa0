/*
 * Maps a FocusRect to a new RectBounds with the same left, top, right and bottom values.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FourFieldMapper implements Function1 {
    public final Object invoke(final Object o) {
        final FocusRect vector4i = (FocusRect)o;
        return new RectBounds(vector4i.left, vector4i.top, vector4i.right, vector4i.bottom);
    }
}
