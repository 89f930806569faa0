/*
 * SeekBar whose helper keeps an extra drawable in step with the bar's drawable state, skips that
 * drawable's animations on jumps, and draws tick marks after the bar itself; every constructor
 * ends in the three-argument one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.gallelio.pad.R;

public class TintedSeekBar extends SeekBar {
    private final ThumbTintSeekBarHelper mAppCompatSeekBarHelper;

    public TintedSeekBar(final Context context, final AttributeSet set) {
        // Uses R.attr.seekBarStyle as the default style attribute, which the one-argument
        // constructor also reaches by passing a null attribute set.
        this(context, set, R.attr.seekBarStyle);
    }

    public TintedSeekBar(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        // The theme check runs before the helper is created and reads its attributes.
        ThemeResolver.checkAppCompatTheme((View) this, this.getContext());
        (this.mAppCompatSeekBarHelper = new ThumbTintSeekBarHelper((SeekBar) this)).loadFromAttributes(set, defStyleAttr);
    }

    public TintedSeekBar(final Context context) {
        this(context, (AttributeSet) null);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        final ThumbTintSeekBarHelper mAppCompatSeekBarHelper = this.mAppCompatSeekBarHelper;
        final View seekBar2 = mAppCompatSeekBarHelper.seekBar2;
        final Drawable thumb = mAppCompatSeekBarHelper.thumb;
        // Copies the bar's drawable state to the helper's thumb only if that drawable is stateful,
        // and redraws only when setState reports a change.
        if (thumb != null && thumb.isStateful() && thumb.setState(seekBar2.getDrawableState())) {
            seekBar2.invalidateDrawable(thumb);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        final Drawable mTickMark = this.mAppCompatSeekBarHelper.thumb;
        if (mTickMark != null) {
            mTickMark.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Drawing after super places the tick marks on top of the bar's own drawing.
        this.mAppCompatSeekBarHelper.drawTickMarks(canvas);
    }
}
