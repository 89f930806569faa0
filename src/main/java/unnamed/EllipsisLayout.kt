/*
 * Computes a horizontal shift for an ellipsized line that spills past the layout's bounds.
 * ellipsisOffsetStart handles left-to-right lines that start left of zero, and ellipsisOffsetEnd
 * handles right-to-left lines that end beyond the layout width. Both add the measured ellipsis
 * width to the width of the kept text, then place that total centered or at the far edge. Any
 * other line gets 0.
 */
package unnamed

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

fun ellipsisOffsetStart(layout: Layout, line: Int, paint: Paint): Float {
   val lineLeft: Float = layout.getLineLeft(line)
   if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0.0F) {
      val lineStart: Int = layout.getLineStart(line)
      // ellipsisX is the width of the text kept before the ellipsis, measured from the line's left
      // edge.
      val ellipsisX: Float = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
      val ellipsizedWidth: Float = paint.measureText("\u2026") + ellipsisX
      val paragraphAlignment: Layout.Alignment? = layout.getParagraphAlignment(line)
      val overflow: Float
      val offset: Float
      // Only offset depends on alignment. Example: width 100, ellipsizedWidth 60, lineLeft -20
      // gives (100-60)/2+20 = 40 when centered, otherwise 100-60+20 = 60.
      if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
         overflow = abs(lineLeft)
         offset = (layout.width - ellipsizedWidth) / 2.0F
      } else {
         overflow = abs(lineLeft)
         offset = layout.width - ellipsizedWidth
      }
      return offset + overflow
   }
   return 0.0F
}

fun ellipsisOffsetEnd(layout: Layout, line: Int, paint: Paint): Float {
   if (layout.getEllipsisCount(line) > 0) {
      if (layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(line)) {
         val lineStart: Int = layout.getLineStart(line)
         val primaryHorizontal: Float = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
         // Here the kept text is measured back from the line's right edge.
         val ellipsisX: Float = layout.getLineRight(line) - primaryHorizontal
         val ellipsizedWidth: Float = paint.measureText("\u2026") + ellipsisX
         val paragraphAlignment: Layout.Alignment? = layout.getParagraphAlignment(line)
         val overflow: Float
         val offset: Float
         // Example: width 100, lineRight 130, ellipsizedWidth 60 gives overflow -30, so the result
         // is -30-20 = -50 when centered, otherwise -30-40 = -70.
         if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
            overflow = layout.width - layout.getLineRight(line)
            offset = (layout.width - ellipsizedWidth) / 2.0F
         } else {
            overflow = layout.width - layout.getLineRight(line)
            offset = layout.width - ellipsizedWidth
         }
         return overflow - offset
      }
   }
   return 0.0F
}
