/*
 * Applies one font feature settings string to the paint for both measuring and drawing, so
 * measured widths match the rendered glyphs.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontFeatureSpan(val fontFeatureSettings: String) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.fontFeatureSettings = fontFeatureSettings
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.fontFeatureSettings = fontFeatureSettings
    }
}
