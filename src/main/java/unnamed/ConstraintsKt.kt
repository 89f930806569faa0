/*
 * Builds constraints with zero minimums, the incoming max height and a width from the preferred
 * width, capped by max width only when that width is bounded and scrolling is on or orientation is
 * 2, 4 or 5.
 */
package unnamed

internal fun resolveConstraints(
    constraints: Long,
    scrollable: Boolean,
    orientation: Int,
    preferredWidth: Float
) = if (!scrollable && orientation != 2 && orientation != 4 && orientation != 5 ||
    !hasBoundedWidth(constraints)
) {
    Int.MAX_VALUE
} else {
    maxWidth(constraints)
}.let {
    val roundedFlingValue = preferredWidth.ceilToInt()

    // If min width equals the cap, the cap is used; otherwise the rounded-up preferred width is
    // clamped into [min, cap], so 120.2 with min 0 and cap 100 gives 100.
    val resolvedWidth = if (minWidth(constraints) == it) {
        it
    } else {
        roundedFlingValue.coerceIn(minWidth(constraints), it)
    }

    createConstraints(
        minWidth = 0,
        maxWidth = resolvedWidth,
        minHeight = 0,
        maxHeight = maxHeight(constraints)
    )
}
