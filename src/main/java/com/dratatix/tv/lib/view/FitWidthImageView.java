/*
 * Scales its drawable uniformly so the image width matches the view's content width (width minus
 * horizontal padding), letting the height follow the aspect ratio. MATRIX scale type lets
 * setImageMatrix take effect, and the scale is recomputed in both setFrame and onLayout. Example:
 * a content width of 1080 px with a 540 px wide drawable gives a scale of 2.0 on both axes.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class FitWidthImageView extends AppCompatImageView {
    public FitWidthImageView(Context context) {
        super(context);
        init();
    }

    public FitWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    // scale the drawable so that it fills the available width
    private void recomputeImgMatrix() {
        Drawable d = getDrawable();
        // With no drawable there is nothing to scale, and the current matrix is left unchanged.
        if (d == null) return;

        final Matrix matrix = getImageMatrix();
        int dw = getWidth() - getPaddingLeft() - getPaddingRight();
        float scale = (float) dw / (float) d.getIntrinsicWidth();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // This runs before super.setFrame, so it still sees the old width; the call in onLayout
        // then recomputes the scale with the new size.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }
}
