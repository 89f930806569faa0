/*
 * ConstraintLayout helper that takes reverse and animate flags from XML attributes and stores a
 * progress value. Setting progress looks up the first i ids of h in the parent ConstraintLayout
 * and stores the views in n, shared with referencedViews. When i is zero, it visits the children
 * of the parent ViewGroup instead.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 显示进度的View的帮助类
 */
public final class ViewProgressHelper extends androidx.constraintlayout.widget.c implements MotionHost.Listener {
    public float progress;
    public View[] referencedViews;

    public boolean reverse;
    public boolean animate;

    protected ViewProgressHelper() {
        super(null);
    }

    /**
     * The superclass runs first; then index 1 sets reverse and index 0 sets animate, each
     * defaulting to its current value. Null attrs leave both unchanged, and the TypedArray is
     * recycled after the loop.
     */
    @Override
    public final void g(AttributeSet attrs) {
        super.g(attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.progressHelper);
            final int N = typedArray.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == 1) {
                    reverse = typedArray.getBoolean(attr, reverse);
                } else if (attr == 0) {
                    animate = typedArray.getBoolean(attr, animate);
                }
            }
            typedArray.recycle();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Progress is stored before any lookup. When i is positive, the parent must be a
     * ConstraintLayout, and n is reallocated only if it is missing or has a different length, so i
     * = 3 with an n of length 3 reuses n.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (this.i > 0) {
            ConstraintLayout parent = (ConstraintLayout) getParent();
            if (this.n == null || this.n.length != this.i) {
                this.n = new View[this.i];
            }
            for (int i = 0; i < this.i; i++) {
                int id = this.h[i];
                this.n[i] = parent.getViewById(id);
            }
            referencedViews = this.n;
            for (int index = 0; index < this.i; index++) {
                View view = referencedViews[index];
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                parent.getChildAt(i);
            }
        }
    }
}
