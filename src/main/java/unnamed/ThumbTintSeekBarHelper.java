/*
 * Extends the seek bar drawable helper with a second, tintable drawable kept in the field named
 * thumb. applyAttributes reads attribute index 0 as the SeekBar's real thumb and index 1 as this
 * drawable, along with its tint list and tint mode. applyTint applies the stored tint to the
 * drawable, and drawTickMarks stamps it at evenly spaced points along the track. applyAttributes
 * must run first for anything to be drawn.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class ThumbTintSeekBarHelper extends SeekBarDrawables {
    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;
    /**
     * This flag and hasThumbTint record whether the attribute was present at all, so a tint list
     * read as null is still applied and clears any tint.
     */
    public boolean hasThumbTintMode = false;
    /**
     * Owned by this helper, so its callback is cleared when another drawable replaces it.
     */
    public Drawable thumb;

    public final TintedSeekBar seekBar2;

    public ThumbTintSeekBarHelper(TintedSeekBar seekBar) {
        super(seekBar);
        this.seekBar2 = seekBar;
    }

    @Override
    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        super.applyAttributes(attrs, defStyleAttr);
        TintedSeekBar seekBar = this.seekBar2;
        Context context = seekBar.getContext();
        int[] iArr = StyleableAttrIds.attrsSeven;

        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(context, attrs, iArr, defStyleAttr, 0);
        TypedArray typedArray = tintTypedArray.typedArray;

        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), iArr, attrs, tintTypedArray.typedArray, defStyleAttr);

        // When no drawable is available, the seek bar keeps its current thumb.
        Drawable drawable = tintTypedArray.getDrawableIfKnown(0);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }

        Drawable newThumb = tintTypedArray.getDrawable(1);
        Drawable oldThumb = this.thumb;
        // Clearing the old drawable's callback stops it from invalidating the seek bar after it
        // has been replaced.
        if (oldThumb != null) {
            oldThumb.setCallback(null);
        }
        this.thumb = newThumb;
        if (newThumb != null) {
            // The new drawable can now invalidate the seek bar, and it follows the bar's layout
            // direction and current drawable state.
            newThumb.setCallback(seekBar);
            newThumb.setLayoutDirection(seekBar.getLayoutDirection());
            if (newThumb.isStateful()) {
                newThumb.setState(seekBar.getDrawableState());
            }
            applyTint();
        }
        seekBar.invalidate();

        if (typedArray.hasValue(3)) {
            // The tint mode is parsed with the current mode as the fallback, and -1 is used when
            // the value cannot be read as an int.
            this.thumbTintMode = TintModeUtils.parseTintMode(typedArray.getInt(3, -1), this.thumbTintMode);
            this.hasThumbTintMode = true;
        }

        if (typedArray.hasValue(2)) {
            this.thumbTintList = tintTypedArray.getColorStateList(2);
            this.hasThumbTint = true;
        }
        // The array is recycled only after every read, and the final applyTint uses the tint
        // values just read.
        tintTypedArray.recycle();
        applyTint();
    }

    public boolean hasThumbTint = false;

    public final void applyTint() {
        Drawable newThumb = this.thumb;
        if (newThumb == null) {
            return;
        }
        if (this.hasThumbTint || this.hasThumbTintMode) {
            // mutate() gives the drawable its own state, so tinting it does not change other
            // drawables that share the same constant state.
            newThumb = newThumb.mutate();
            this.thumb = newThumb;
            if (this.hasThumbTint) {
                newThumb.setTintList(this.thumbTintList);
            }
            if (this.hasThumbTintMode) {
                this.thumb.setTintMode(this.thumbTintMode);
            }
            // The drawable state is reapplied after tinting so that a ColorStateList resolves to
            // the seek bar's current state.
            if (this.thumb.isStateful()) {
                this.thumb.setState(this.seekBar2.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.thumb != null) {
            TintedSeekBar seekBar = this.seekBar2;
            int max = seekBar.getMax();
            // With max 0 or 1 nothing is drawn; otherwise max+1 marks are drawn, including both
            // ends.
            if (max > 1) {
                int intrinsicWidth = this.thumb.getIntrinsicWidth();
                int intrinsicHeight = this.thumb.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half-extent of 1, giving a 2x2 box
                // centred on the origin.
                int left = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;

                this.thumb.setBounds(-left, -halfHeight, left, halfHeight);

                float floatValue = (float) (seekBar.getWidth() - seekBar.getPaddingLeft()
                        - seekBar.getPaddingRight());
                // Example: width 220, padding 10 on each side and max 4 give a spacing of 50, so
                // marks are drawn at x = 10, 60, 110, 160 and 210, centred vertically.
                float floatValue2 = floatValue / (float) max;

                int save = canvas.save();

                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);

                for (int i = 0; i <= max; i++) {
                    this.thumb.draw(canvas);
                    canvas.translate(floatValue2, 0.0f);
                }
                // Restoring to the saved count undoes the initial translation and every per-mark
                // translation.
                canvas.restoreToCount(save);
            }
        }
    }
}
