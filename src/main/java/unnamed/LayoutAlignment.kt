package unnamed


import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable

/**
 * Empty layout that only applies [modifier]; it takes the minimum size allowed by its constraints.
 */
@Composable
fun ComposeLayoutNode(
    modifier: Modifier
) {
    Layout(modifier = modifier, measurePolicy = emptyBoxPolicy)
}

/**
 * Prebuilds one policy for each of the nine standard alignments, so lookups for these reuse a
 * single instance.
 */
fun createAlignmentMap(outward: Boolean) = KeyedLookup<ComposeColors, IntrinsicMeasurePolicy>(9).apply {
    listOf(
        ComposeColors.TopStart,
        ComposeColors.TopCenter,
        ComposeColors.TopEnd,
        ComposeColors.CenterStart,
        ComposeColors.Center,
        ComposeColors.CenterEnd,
        ComposeColors.BottomStart,
        ComposeColors.BottomCenter,
        ComposeColors.BottomEnd
    ).forEach { put(it, BoxMeasurePolicy(it, outward)) }
}

/**
 * resolveAlignment takes this map when inside is true, matching the flag passed here.
 */
val inwardAlignments = createAlignmentMap(true)
val outwardAlignments = createAlignmentMap(false)
val emptyBoxPolicy: IntrinsicMeasurePolicy = IdentityMeasurePolicy

/**
 * Returns the cached measure policy for [alignment], or a new one when none is cached.
 */
fun resolveAlignment(
    alignment: BoxAlignment,
    inside: Boolean
): IntrinsicMeasurePolicy =
    (if (inside) inwardAlignments else outwardAlignments).get(alignment) ?: BoxMeasurePolicy(alignment, inside)

/**
 * Places [placeable] in a box of [boxWidth] x [boxHeight], using the child's own alignment
 * when its parent data has one and [alignment] otherwise.
 */
fun placeInBox(
    placementScope: Placeable.PlacementScope,
    placeable: Placeable,
    measurable: Measurable,
    layoutDirection: LayoutDirection,
    boxWidth: Int,
    boxHeight: Int,
    alignment: BoxAlignment
) {
    val childData = measurable.parentData as? BoxChildDataNode
    // A child's own alignment overrides the box alignment.
    val childAlignment = childData?.alignment ?: alignment
    with(placementScope) {
        placeable.place(
            childAlignment.align(
                (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL),
                (boxWidth.toLong() shl 32) or (boxHeight.toLong() and 0xffffffffL),
                layoutDirection
            )
        )
    }
}
