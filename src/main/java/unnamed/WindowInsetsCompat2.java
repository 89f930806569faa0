/*
 * Creates a WindowInsets.Builder that starts from the given insets' values.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsCompat2 {
    public static WindowInsets.Builder newInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
