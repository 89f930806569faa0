/*
 * A character span that applies an AppConfig drawing style to the TextPaint when text is drawn.
 * FillStyle selects fill; StrokeStyle selects stroke and copies its width, miter, join, cap and
 * path effect. A null paint is ignored.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class StrokeStyleSpan(
    val style: AppConfig
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) {
            return
        }

        // Any AppConfig other than these two leaves the paint unchanged.
        when (style) {
            FillStyle -> tp.setStyle(Paint.Style.FILL)
            is StrokeStyle -> {
                tp.setStyle(Paint.Style.STROKE)
                tp.strokeWidth = style.width
                tp.strokeMiter = style.miter
                tp.setStrokeJoin(
                    when (style.join) {
                        // Join codes map 0 to MITER, 1 to ROUND and 2 to BEVEL; any other code,
                        // such as 7, falls back to MITER.
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                )
                tp.strokeCap =
                    when (style.cap) {
                        // Cap codes map 0 to BUTT, 1 to ROUND and 2 to SQUARE; any other code
                        // falls back to BUTT.
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                // A null pathEffect clears any effect left on the paint.
                tp.pathEffect = style.pathEffect?.effect
            }
        }
    }
}
