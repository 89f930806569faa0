/*
 * Reads a seek bar's indeterminate and progress drawables from styled attributes and swaps in
 * tiled copies. applyAttributes drives the work, and tileDrawable recurses through nested
 * drawables. Bitmaps become rounded shapes filled with a horizontally repeating bitmap shader.
 * Layer drawables are rebuilt layer by layer, and wrapper holders are unwrapped. The first bitmap
 * met is kept in cachedBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsSeekBar;

public class SeekBarDrawables {

    /**
     * Order matters: index 0 is read as the indeterminate drawable and index 1 as the progress
     * drawable.
     */
    public static final int[] DRAWABLE_ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable,
    };

    public final AbsSeekBar seekBar;
    /**
     * Assigned only once, to the first bitmap tileDrawable meets, and never reset here.
     */
    public Bitmap cachedBitmap;

    public SeekBarDrawables(AbsSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void applyAttributes(AttributeSet attrs, int defStyle) {
        AbsSeekBar seekBar = this.seekBar;
        StyledAttributes a = StyledAttributes.obtain(seekBar.getContext(), attrs, DRAWABLE_ATTRS, defStyle, 0);

        Drawable indeterminate = a.getDrawableIfKnown(0);
        if (indeterminate != null) {
            // The animation's frames are tiled and clipped one by one into a new
            // AnimationDrawable. The new drawable keeps the one-shot flag and each frame's
            // duration.
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable newDrawable = (AnimationDrawable) indeterminate;
                int N = newDrawable.getNumberOfFrames();
                AnimationDrawable frame = new AnimationDrawable();
                frame.setOneShot(newDrawable.isOneShot());
                for (int i = 0; i < N; i++) {
                    Drawable frameDrawable = tileDrawable(newDrawable.getFrame(i), true);
                    // 10000 is the maximum drawable level, which leaves a clipped frame fully
                    // shown.
                    frameDrawable.setLevel(10000);
                    frame.addFrame(frameDrawable, newDrawable.getDuration(i));
                }
                frame.setLevel(10000);
                indeterminate = frame;
            }
            seekBar.setIndeterminateDrawable(indeterminate);
        }

        Drawable progressDrawable = a.getDrawableIfKnown(1);
        if (progressDrawable != null) {
            seekBar.setProgressDrawable(tileDrawable(progressDrawable, false));
        }

        // The styled attributes are recycled only after both drawables have been read.
        a.recycle();
    }

    /**
     * Returns the input unchanged for any type not handled below, and also for a holder whose
     * inner drawable is null.
     */
    public final Drawable tileDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof DrawableHolder) {
            final DrawableHolder holder = (DrawableHolder) drawable;
            final Drawable base = holder.getDrawable();
            if (base != null) {
                final Drawable tiled = tileDrawable(base, clip);
                // The holder is cleared only after its inner drawable has been tiled. The tiled
                // inner drawable replaces the holder in the result.
                holder.clear();
                return tiled;
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable bg = (LayerDrawable) drawable;
            final int N = bg.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];
            for (int i = 0; i < N; i++) {
                int id = bg.getId(i);
                // Only the progress and secondary progress layers are clipped, so they grow with
                // the level. Other layers, such as a background, are drawn whole.
                outDrawables[i] = tileDrawable(bg.getDrawable(i), (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }
            LayerDrawable newBg = new LayerDrawable(outDrawables);
            // Ids, gravity, sizes and all insets are copied so the rebuilt layers keep the
            // original layout.
            for (int i = 0; i < N; i++) {
                newBg.setId(i, bg.getId(i));
                newBg.setLayerGravity(i, bg.getLayerGravity(i));
                newBg.setLayerWidth(i, bg.getLayerWidth(i));
                newBg.setLayerHeight(i, bg.getLayerHeight(i));
                newBg.setLayerInsetLeft(i, bg.getLayerInsetLeft(i));
                newBg.setLayerInsetRight(i, bg.getLayerInsetRight(i));
                newBg.setLayerInsetTop(i, bg.getLayerInsetTop(i));
                newBg.setLayerInsetBottom(i, bg.getLayerInsetBottom(i));
                newBg.setLayerInsetStart(i, bg.getLayerInsetStart(i));
                newBg.setLayerInsetEnd(i, bg.getLayerInsetEnd(i));
            }
            return newBg;

        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpD = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = bmpD.getBitmap();
            if (cachedBitmap == null) {
                cachedBitmap = tileBitmap;
            }

            // Eight values give each of the four corners a radius of 5 on both x and y.
            final float[] roundedCornerRadius = {5, 5, 5, 5, 5, 5, 5, 5};
            RoundRectShape rs = new RoundRectShape(roundedCornerRadius, null, null);
            ShapeDrawable d = new ShapeDrawable(rs);

            Shader.TileMode tileMode = Shader.TileMode.REPEAT;

            // The bitmap repeats along x, and its edge pixels stretch along y. The original
            // paint's colour filter is carried over.
            BitmapShader bmpShader = new BitmapShader(tileBitmap, tileMode, Shader.TileMode.CLAMP);
            d.getPaint().setShader(bmpShader);
            d.getPaint().setColorFilter(bmpD.getPaint().getColorFilter());

            // With clip set, the shape is revealed from the left in proportion to the drawable
            // level.
            return (clip) ? new ClipDrawable(d, Gravity.LEFT, ClipDrawable.HORIZONTAL) : d;
        }
        return drawable;
    }

}
