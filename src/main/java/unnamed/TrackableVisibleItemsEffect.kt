package unnamed

import androidx.compose.runtime.State

/**
 * Invokes [onItemVisible] for every item currently held by [items].
 *
 * @param items State holding the items to report.
 * @param onItemVisible The callback invoked for each item.
 */
internal class TrackableVisibleItemsEffect(
    private val items: State<List<Any>>,
    private val onItemVisible: (Any) -> Unit
) {
    operator fun invoke() {
        // Reads items.value once per call, so each call reports the list as it is then; an empty
        // list reports nothing.
        items.value.forEach(onItemVisible)
    }

}
