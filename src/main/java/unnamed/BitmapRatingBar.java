/*
 * Rating bar whose measured width follows a cached star tile bitmap. A SeekBarDrawables helper
 * holds that bitmap, and the constructor creates the helper and configures it from the attributes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.gallelio.pad.R;

public final class BitmapRatingBar extends RatingBar {
    public final SeekBarDrawables starHelper;

    public BitmapRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        ThemeResolver.checkAppCompatTheme(this, this.getContext());
        this.starHelper = new SeekBarDrawables(this);
        this.starHelper.applyAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap sampleTile = this.starHelper.cachedBitmap;
        if (sampleTile != null) {
            // Requests tile width times star count, resolved against the spec. A 24-pixel tile
            // with 5 stars asks for 120, and an at-most spec of 100 yields 100 with the too-small
            // state flag set.
            int width = View.resolveSizeAndState(sampleTile.getWidth() * this.getNumStars(), widthMeasureSpec, 0);
            this.setMeasuredDimension(width, this.getMeasuredHeight());
        }
    }
}
