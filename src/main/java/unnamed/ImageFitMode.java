/*
 * Maps an ImageView scale type to a fit mode: CENTER_INSIDE and every FIT_ type give FIT_INSIDE,
 * and all others, such as CENTER_CROP, give CROP.
 */
package unnamed;

import android.widget.ImageView;

public enum ImageFitMode {
    FIT_INSIDE,
    CROP;

    public static ImageFitMode fromImageView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_END:
            case FIT_START:
            case FIT_XY:
                return FIT_INSIDE;
            default:
                return CROP;
        }
    }
}
