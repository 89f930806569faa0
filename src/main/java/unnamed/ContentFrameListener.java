/*
 * Stores the WindowDelegate for use as a ContentFrameLayout listener and defines no methods here.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public final class ContentFrameListener implements ContentFrameLayout.a {
    public final WindowDelegate host;

    public ContentFrameListener(WindowDelegate delegate) {
        this.host = delegate;
    }
}
