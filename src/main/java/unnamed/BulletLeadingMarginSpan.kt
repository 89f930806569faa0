/*
 * Draws a bullet in a paragraph's leading margin, and reserves extra margin when the requested
 * total is smaller than indent plus gap. leftMargin and marginDelta are fixed at construction.
 * getLeadingMargin reports the shortfall. drawLeadingMargin sets up the paint from style, passes
 * the position and packed size to RoundRectDrawer, then restores the paint style.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletLeadingMarginSpan(
    val indent: Float,
    val bulletWidth: Float,
    gapWidth: Float,
    val style: LayoutInfo,
    val bulletDrawer: DensityScope,
    totalLeadingMargin: Float,
) : LeadingMarginSpan {
    val leftMargin = Rounding.roundToInt(indent + gapWidth)
    /**
     * Example: indent 8 and gap 4 give leftMargin 12, and a totalLeadingMargin of 10 then gives
     * marginDelta -2.
     */
    val marginDelta = Rounding.roundToInt(totalLeadingMargin) - leftMargin

    override fun getLeadingMargin(first: Boolean): Int {
        // A negative delta becomes the margin, so the -2 above yields 2; zero or a positive delta
        // yields 0.
        return if (marginDelta < 0) Math.abs(marginDelta) else 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (canvas == null) return
        // Midpoint of top and bottom, so top 0 and bottom 40 give 20.
        val textWidth = (top + bottom) / 2.0f
        val baseLeftMargin = x - leftMargin
        val left = if (baseLeftMargin < 0) 0 else baseLeftMargin
        // A bullet is drawn only on the line where this span starts; later lines of the paragraph
        // draw nothing.
        val isFirst = (text as Spanned).getSpanStart(this) == start
        if (!isFirst || paint == null) {
            return
        }

        // Saved so the shared paint gets its caller's style back at the end.
        val prevStyle = paint.style
        if (style == FillStyle.instance) {
            paint.style = Paint.Style.FILL
        } else if (style is StrokeStyle) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = style.width
            paint.strokeMiter = style.miter
            val cap = style.cap
            // Codes 0, 1 and 2 map to butt, round and square; any other value falls back to butt.
            paint.strokeCap = when (cap) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
            val join = style.join
            paint.strokeJoin = when (join) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.ROUND
                2 -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            }
            paint.pathEffect = style.pathEffect?.nativeEffect
        } else {
            // Any style other than the fill instance or a StrokeStyle throws here.
            throw NoWhenBranchMatchedException()
        }
        // Width and height packed into one value.
        val bulletSize =
            (indent.toRawBits().toLong() shl 32) or (bulletWidth.toRawBits().toLong() and 0xffffffffL)
        val color = if (Float.NaN.isNaN()) {
            null
        } else {
            paint.alpha
                .also { paint.alpha = Math.rint(Double.NaN).toFloat().toInt() }
        }
        RoundRectDrawer(this, bulletSize, dir, canvas, paint, left, textWidth).invoke()
        if (color != null) {
            paint.alpha = color
        }
        paint.style = prevStyle
    }
}
