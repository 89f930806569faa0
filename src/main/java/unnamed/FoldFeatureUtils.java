package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.window.layout.FoldingFeature;

/**
 * Places a fold of the window in a view's own coordinates, for layouts that split their children
 * at the fold (FoldSplitLayout).
 */
public final class FoldFeatureUtils {
    private FoldFeatureUtils() {
    }

    /**
     * The part of the fold's bounds that lies over the view, relative to the view's top left
     * corner; null when the fold does not cross the view.
     */
    public static Rect getFoldBounds(FoldingFeature feature, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect viewRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        Rect fold = new Rect(feature.getBounds());
        if (!fold.intersect(viewRect)) {
            return null;
        }
        fold.offset(-location[0], -location[1]);
        return fold;
    }
}
