package unnamed

import android.graphics.Canvas
import android.view.ViewGroup

/**
 * Layout that draws none of its children until at least one child has been marked as ready to draw.
 *
 * It never measures or lays out its children and reports no children outside of [dispatchDraw].
 */
class DeferredDrawLayout protected constructor() : ViewGroup(null) {
  /** True while [dispatchDraw] draws the children; only then does [getChildCount] report them. */
  var isDispatchingDraw = false

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(0, 0)

  public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

  /**
   * No-op, so changes in the children never request a layout pass.
   */
  public override fun requestLayout() {}

  /** Gated on [isDispatchingDraw]. */
  public override fun getChildCount(): Int = if (isDispatchingDraw) super.getChildCount() else 0

  /**
   * Checks each child's `isMarked` property; if at least one is true, all children are drawn in this pass.
   * Otherwise nothing is drawn.
   */
  public override fun dispatchDraw(canvas: Canvas) {
    // Uses super.getChildCount because the override reports 0 outside drawing.
    for (index in 0 until super.getChildCount()) {
      // Every child must be an AdMarkerView, or this cast throws.
      if ((getChildAt(index) as AdMarkerView).isMarked) {
        isDispatchingDraw = true
        try {
          super.dispatchDraw(canvas)
        } finally {
          isDispatchingDraw = false
        }
        break
      }
    }
  }
}
