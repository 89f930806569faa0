/*
 * Scores how well one size matches a target size and maps the preview to the whole target
 * rectangle.
 */
package unnamed;

import android.graphics.Rect;

public final class ScaleToFitStrategy extends SegmentCursor {

    @Override
    public final float getScore(Size2 size, Size2 size2) {
        int i = size.width;
        int i2 = size.height;
        // A first size with a non-positive side scores 0 outright.
        if (i <= 0 || i2 <= 0) {
            return 0.0f;
        } else {
            int i3 = size2.width;
            int i4 = size2.height;

            float i5 = i * 1.0f / i3;
            float i6 = i2 * 1.0f / i4;
            if (i5 < 1.0f) {
                i5 = 1.0f / i5;
            }

            if (i6 < 1.0f) {
                i6 = 1.0f / i6;
            }
            float f = 1.0f / i5 / i6;

            // Aspect ratio mismatch weighs in cubed
            float f2 = (i * 1.0f / i2) / (i3 * 1.0f / i4);
            if (f2 < 1.0f) {
                f2 = 1.0f / f2;
            }

            // Both axis ratios and the aspect ratio are folded to at least 1, so growing and
            // shrinking cost the same. For example, 1920x1080 against 1280x720 gives 1.5 per axis,
            // f = 1/2.25 ≈ 0.44, and the equal aspect leaves the score at 0.44.
            return 1.0f / f2 / f2 / f2 * f;
        }
    }

    @Override
    public final Rect scalePreview(Size2 size, Size2 size2) {
        // The first size is ignored, and the preview fills size2 from the origin.
        return new Rect(0, 0, size2.width, size2.height);
    }
}
