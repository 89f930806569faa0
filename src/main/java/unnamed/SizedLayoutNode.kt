/*
 * Records the constraints of each measure pass in observable state and exposes them through
 * providedValue by way of ConstraintsReader. The child is measured with the same constraints and
 * placed at its own size, so this node adds no size of its own. Until the first measure, readers
 * see Constraints2 built from ConstraintDefaults.initial.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

class SizedLayoutNode : ValueSupplier, LayoutMeasuring {
	private val layoutState: MutableStateHolder<Constraints2> = DirectionMapper.stateOf(Constraints2(ConstraintDefaults.initial))

	override fun providedValue(context: ResolveContext): Any? {
		return ValueResolvers.resolve(ConstraintsReader(layoutState), context)
	}

	override fun measureLayout(
		scope: MeasureScope,
		measurable: MeasurableLayout,
		constraints: Long
	): MeasureResult {
		// Stored before measuring the child, so readers resolved during this pass see the
		// constraints now in use.
		layoutState.update(null, Constraints2(constraints))
		return measurable.measure(constraints).let { placeable ->
			scope.layout(
				placeable.width,
				placeable.height,
				placementBlock = LayoutPlacer(placeable)
			)
		}
	}
}
