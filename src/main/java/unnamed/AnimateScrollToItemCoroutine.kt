/*
 * Suspending block that wraps the FloatTransform scope together with the navigator and hands
 * ScrollAnimations.animateToItem the clampHeight value, a skip count of lineSlots times 100 and
 * the scroll limit range. Both values come from the layout state, which must be an ObservableState
 * holding ScrollMetrics.
 */
package unnamed

class AnimateScrollToItemCoroutine(
    private val state: Navigator,
    private val clampHeight: Int
) : suspend (FloatTransform) -> Unit {
    override suspend fun invoke(scope: FloatTransform) {
        val transformedScope = ScrollScopeAdapter(scope, state)
        // Up to 100 lines' worth of items may be skipped before animating.
        val itemsToTeleport = ((state.layoutState as ObservableState).value as ScrollMetrics).lineSlots * 100
        val scrollLimitRange = ((state.layoutState as ObservableState).value as ScrollMetrics).scrollLimitRange

        ScrollAnimations.animateToItem(transformedScope, clampHeight, itemsToTeleport, scrollLimitRange)
    }
}
