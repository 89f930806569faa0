/*
 * Passes straight through to Paint.getTextBounds, which fills bounds for the characters from start
 * to end.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Rect

fun getTextBounds(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    bounds: Rect
) = paint.getTextBounds(text, start, end, bounds)
