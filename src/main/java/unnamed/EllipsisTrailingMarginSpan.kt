/*
 * A leading margin span of zero width that draws nothing itself. On the layout's last line, and
 * only when that line is ellipsized, it translates the canvas horizontally by the sum of
 * ellipsisOffsetStart and ellipsisOffsetEnd for that line.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisTrailingMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or paint nothing can be measured, so the canvas is left as it is.
        if (layout == null || p == null) return
        val line = layout.getLineForOffset(start)
        if (line != layout.lineCount - 1) return
        val elliSize = layout.getEllipsisCount(line)
        if (elliSize <= 0) return
        val textWidth = ellipsisOffsetStart(
            layout, line, p
        ) + ellipsisOffsetEnd(layout, line, p)
        if (textWidth == 0f) return
        // No save or restore is done here, so the shift stays on the canvas after this call
        // returns.
        c.translate(textWidth, 0f)
    }
}
