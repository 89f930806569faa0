/*
 * Scores candidate preview sizes against a wanted size. It also gives the crop rectangle that
 * centers the wanted area inside the scaled preview.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

public final class PreviewSizeSelector extends SegmentCursor {
    @Override
    public final float computeScore(Size2 size2, Size2 size22) {
        // A preview with a zero or negative side scores 0.
        if (size2.width <= 0 || size2.height <= 0) {
            return 0.0f;
        }
        Size2 scaleToFit = size2.scaleToFit(size22);
        float scale = (1.0f * scaleToFit.width) / size2.width;
        // Upscaling is penalized. For scale 2 the factor becomes 0.5^1.1, about 0.47.
        if (scale > 1.0f) {
            scale = (float) Math.pow(1.0f / scale, 1.1d);
        }
        float sum = ((scaleToFit.height * 1.0f) / size22.height) + ((scaleToFit.width * 1.0f) / size22.width);
        // sum adds the two scaled-to-wanted ratios. An exact fit gives sum 2, so the score is 0.25
        // times scale.
        return 1.0f / sum / sum * scale;
    }

    @Override
    public final Rect getCropRect(Size2 size2, Size2 size22) {
        Size2 scaleToFit = size2.scaleToFit(size22);
        Log.i("wc1", "Preview: " + size2 + "; Scaled: " + scaleToFit + "; Want: " + size22);
        // Half of the overflow on each axis. The rectangle starts at its negative so the wanted
        // area sits centered.
        int offsetX = (scaleToFit.width - size22.width) / 2;
        int offsetY = (scaleToFit.height - size22.height) / 2;
        return new Rect(-offsetX, -offsetY, scaleToFit.width - offsetX, scaleToFit.height - offsetY);
    }
}
