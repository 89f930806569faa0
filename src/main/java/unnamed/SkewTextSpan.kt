/*
 * Adds a fixed horizontal skew to text paint for both drawing and measurement.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SkewTextSpan(private val skew: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.textSkewX += skew
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.textSkewX += skew
    }
}
