/*
 * When run is called, wraps the enabled flag in a DiscoverEvent.OnEnabledChanged and passes it to
 * the view model's handleEvent.
 */
package unnamed

class DiscoverScreenSuspend(
    private val viewModel: MicroDramaItemViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        val event = DiscoverEvent.OnEnabledChanged(
            enabled = enabled
        )
        viewModel.handleEvent(event)
    }
}
