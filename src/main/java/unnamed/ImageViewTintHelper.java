/*
 * Applies theme attributes and tint to an ImageView. loadFromAttributes reads the image, tint list
 * and tint mode from styled attributes. setImageResource swaps the drawable and then calls
 * applyTint, which re-tints the current drawable from imageTint and the view's drawable state.
 * Each non-null drawable on these paths goes through DrawableFixes.fixDrawable first.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewTintHelper {

    public final ImageView view;
    public DrawableTint imageTint;

    public int level = 0;

    public ImageViewTintHelper(ImageView imageView) {
        this.view = imageView;
    }

    public final void applyTint() {
        ImageView imageView = this.view;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableFixes.fixDrawable(drawable);
        }
        // Nothing is tinted when the view has no drawable or imageTint is null.
        if (drawable != null) {
            DrawableTint tint = this.imageTint;
            if (tint != null) {
                int[] drawableState = imageView.getDrawableState();
                PorterDuff.Mode mode = TintDefaults.DEFAULT_MODE;
                DrawableTintApplier.apply(drawable, tint, drawableState);
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = this.view;
        Context context = imageView.getContext();
        int[] iArr = StyleableAttrIds.imageViewAttrs;
        TintedAttributes attributes = TintedAttributes.obtain(context, attributeSet, iArr, i, 0);
        TypedArray typedArray = attributes.typedArray;
        r8a.o(imageView, imageView.getContext(), iArr, attributeSet, attributes.typedArray, i);
        try {
            Drawable drawable = imageView.getDrawable();
            // A drawable already on the view wins. The resource at attribute index 1 is loaded
            // only when the view is empty, and -1 means that attribute is absent.
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = ListUtils2.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                imageView.setImageTintMode(DrawableFixes.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }

    public final void setImageResource(int i) {
        ImageView imageView = this.view;
        // A resource id of 0 clears the image. Either way applyTint runs afterwards, so the new
        // drawable, or none, gets the current tint.
        if (i != 0) {
            Drawable drawable = ListUtils2.getDrawable(imageView.getContext(), i);
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        applyTint();
    }
}
