/*
 * Scroll change listener whose callback ignores every position change it is given.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class ScrollListenerNoOp implements NestedScrollView.d {
    @Override // androidx.core.widget.NestedScrollView.d
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
    }
}
