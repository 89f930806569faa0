/*
 * A Runnable that does its work only while the grid is attached to a window. It creates the
 * compose host's composition, then requests layout on the host, the grid and the grid's parent
 * view, in that order.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class LayoutRequester implements Runnable {
    public final MicroDramaGridView view;

    public LayoutRequester(MicroDramaGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MicroDramaGridView grid = view;
        if (grid.isAttachedToWindow()) {
            ComposeHostView host = grid.composeView;
            if (host != null)
                host.createComposition();

            View v;

            v = grid.composeView;
            if (v != null)
                v.requestLayout();

            grid.requestLayout();

            v = null;
            ViewParent parent = grid.getParent();
            // A parent that is not a View receives no layout request.
            if (parent instanceof View) v = (View)parent ;

            if (v != null)
                v.requestLayout();
        }
    }
}
