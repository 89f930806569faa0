package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app-wide stream of short-drama events (video exits, page scrolls, refreshes).
 */
object AppEvents {
    val events = MutableSharedFlow<ForYouEvent>()

    suspend fun emit(event: ForYouEvent) = events.emit(event)
}
