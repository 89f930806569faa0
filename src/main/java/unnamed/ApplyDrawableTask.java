package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Shows an already loaded image in a view on the main thread (BitmapLoader.applyDrawable). */
public final class ApplyDrawableTask implements Runnable {
    public final Drawable drawable;
    public final View view;
    public final String tag;

    public ApplyDrawableTask(Drawable drawable, View view, String tag) {
        this.drawable = drawable;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public final void run() {
        BitmapLoader.applyDrawable(drawable, view, tag);
    }
}
