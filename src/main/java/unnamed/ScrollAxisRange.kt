package unnamed

/**
 * @param value the current scroll value
 * @param maxValue the maximum scroll value
 */
class ScrollAxisRange(
      val value: () -> Float,
      val maxValue: () -> Float,
) {
      /**
       * Calls both lambdas each time, so the text shows their current values. reverseScrolling is
       * always reported as false.
       */
      override fun toString(): String {
            return "ScrollAxisRange(" +
                   "value=${value()}, " +
                   "maxValue=${maxValue()}, " +
                   "reverseScrolling=false" +
                   ")"
      }
}
