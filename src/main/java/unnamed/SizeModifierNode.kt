/*
 * Enforces a minimum width and height. measure raises a zero incoming minimum to the rounded
 * minWidth or minHeight, capped by the incoming maximum, and measures the child with that. k and n
 * raise the measurable's value for a given width to at least minHeight, and u and x do the same
 * with minWidth for a given height. NaN turns a minimum off, and both fields start at 0.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class SizeModifierNode : Modifier.Node(), LayoutModifierNode {
   @JvmField var minHeight: Float = 0.0F
   @JvmField var minWidth: Float = 0.0F

   override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
      val maxWidth: Int = Constraints.getMaxWidth(constraints)
      val maxHeight: Int = Constraints.getMaxHeight(constraints)
      val width: Int
      // The minimum applies only when the incoming minimum width is 0, so a parent's nonzero
      // minimum is kept. Example: minWidth of 48 px with max 40 gives 40, and with max 100 gives
      // 48.
      if (!minWidth.isNaN() && Constraints.getMinWidth(constraints) == 0) {
         var px: Int = scope.roundToPx(minWidth)
         // A negative value rounds to a size below zero and is clamped to 0.
         if (px < 0) {
            px = 0
         }
         width = if (px <= maxWidth) px else maxWidth
      } else {
         width = Constraints.getMinWidth(constraints)
      }

      val height: Int
      if (!minHeight.isNaN() && Constraints.getMinHeight(constraints) == 0) {
         var px: Int = scope.roundToPx(minHeight)
         if (px < 0) {
            px = 0
         }
         height = if (px <= maxHeight) px else maxHeight
      } else {
         height = Constraints.getMinHeight(constraints)
      }

      // The child gets the chosen minimums with the incoming maximums, and this node takes on the
      // child's measured size.
      val placeable: Placeable = measurable.measure(ConstraintsKt.Constraints(width, maxWidth, height, maxHeight))
      return MeasureScope.layout(scope, placeable.width, placeable.height, PlacementBlock(placeable))
   }

   override fun k(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
      val rtn: Int = measurable.H(width)
      val size: Int
      // Here the minimum is not capped by any constraint. For example, a child value of 30 with a
      // minimum of 48 px returns 48, while 60 returns 60.
      if (!minHeight.isNaN()) {
         size = scope.roundToPx(minHeight)
      } else {
         size = 0
      }

      if (rtn < size) {
         return size
      }
      return rtn
   }

   override fun n(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
      val rtn: Int = measurable.N(width)
      val size: Int
      if (!minHeight.isNaN()) {
         size = scope.roundToPx(minHeight)
      } else {
         size = 0
      }

      if (rtn < size) {
         return size
      }
      return rtn
   }

   override fun u(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
      val rtn: Int = measurable.Q(height)
      val size: Int
      if (!minWidth.isNaN()) {
         size = scope.roundToPx(minWidth)
      } else {
         size = 0
      }

      if (rtn < size) {
         return size
      }
      return rtn
   }

   override fun x(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
      val rtn: Int = measurable.U(height)
      val size: Int
      if (!minWidth.isNaN()) {
         size = scope.roundToPx(minWidth)
      } else {
         size = 0
      }

      if (rtn < size) {
         return size
      }
      return rtn
   }
}
