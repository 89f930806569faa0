/*
 * Sends PlayerAction.OnSetIsFocusModel, carrying the observed state's current focus mode, to the
 * callback only when targetIndex equals the list's current index.
 */
package unnamed

class DiscoverSelectionEffect(
    private val targetIndex: Int,
    private val listState: NavControllerHolder,
    private val callback: EventHandler<Unit>,
    private val selectedState: ObservedState<PlayerUiState2>
) {
    operator fun invoke() {
        if (targetIndex == listState.currentIndex()) {
            @Suppress("UNCHECKED_CAST")
            (callback as (Any) -> Unit)(
                PlayerAction.OnSetIsFocusModel(selectedState.value.isFocusMode)
            )
        }
    }
}
