/*
 * Exposes a drawable through getDrawable, along with a clear operation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    void clear();

    Drawable getDrawable();
}
