/*
 * Wraps one non-null drawable as a resource that can be prepared ahead of drawing: initialize
 * calls prepareToDraw on a BitmapDrawable's bitmap or on a GifDrawable's first frame, and does
 * nothing for other types.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T t) {
        ArgumentChecks.checkNotNull(t, "Argument must not be null");
        this.drawable = t;
    }

    @Override // unnamed.Resource
    public final Object get() {
        T t = this.drawable;
        android.graphics.drawable.Drawable.ConstantState constantState = t.getConstantState();
        // A drawable with constant state yields a new instance on each get; without constant
        // state, every caller shares the same object.
        return constantState == null ? t : constantState.newDrawable();
    }

    @Override // unnamed.Initializable
    public void initialize() {
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
            return;
        }
        if (t instanceof GifDrawable) {
            ((GifDrawable) t).state.frameLoader.firstFrame.prepareToDraw();
        }
    }
}
