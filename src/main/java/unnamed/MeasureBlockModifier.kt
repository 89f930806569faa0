/*
 * A modifier node whose measure step simply runs the lambda stored in measureBlock with the given
 * measurable and constraints.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope

/**
 * Layout modifier node that hands measurement to [measureBlock].
 */
class MeasureBlockModifier : Modifier.Node(), MeasureModifier {
    /**
     * Because this is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException, both in measure and in toString.
     */
    lateinit var measureBlock: MeasureScope.(
        Measurable,
        Constraints
    ) -> MeasureResult

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = measureBlock(measurable, constraints)

    override fun toString(): String = "LayoutModifierImpl(measureBlock=$measureBlock)"
}
