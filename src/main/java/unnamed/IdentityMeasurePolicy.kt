/*
 * Measure policy that ignores its children and sizes the layout to the constraints' minimum width
 * and height.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope

object IdentityMeasurePolicy : IntrinsicMeasurePolicy {
    override fun measure(
        scope: MeasureScope,
        list: List<Measurable>,
        l: Long
    ): MeasureResult = scope.layout(Constraints2.getMinWidth(l), Constraints2.getMinHeight(l)) { }
}
