/*
 * Holds the asset access and caches used when drawing. The AssetManager is taken from the
 * callback's context only when the callback is a View. Otherwise a warning goes through
 * LottieLog.warnOnce and assets stays null, so code that reads it must allow for null.
 * fontExtension starts as ".ttf" and can be changed.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class LottieAssetManager {
    public final AssetManager assets;
    public final ValueCache<String> stringCache;
    public final HashMap fontMap;
    public final HashMap imageCache;
    public String fontExtension;

    public LottieAssetManager(Drawable.Callback callback) {
        stringCache = new ValueCache<>();
        fontMap = new HashMap<>();
        imageCache = new HashMap<>();
        AssetManager manager;
        if (!(callback instanceof View)) {
            LottieLog.warnOnce("LottieDrawable must be inside of a view for images to work.");
            manager = null;
        } else {
            manager = ((View)callback).getContext().getAssets();
        }

        assets = manager;
        fontExtension = ".ttf";
    }
}
