/*
 * A Runnable that runs one of two deferred actions on a captured target, chosen by kind. The
 * target is cast at run time, so it must match the type that its kind expects.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.common.ui_component.ViuBottomNavigationBar;

public final class DeferredAction6 implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 passes the target to the source class's c method. Any other kind treats the
        // target as a ViuBottomNavigationBar and makes it clickable again.
        switch (kind) {
            case 0:
                androidx.media3.exoplayer.source.m.c((androidx.media3.exoplayer.source.m) target);
                return;
            default:
                ViuBottomNavigationBar viuBottomNavigationBar = (ViuBottomNavigationBar) target;
                int defaultState = ViuBottomNavigationBar.DEFAULT_STATE;
                viuBottomNavigationBar.setClickable(true);
                return;
        }
    }
}
