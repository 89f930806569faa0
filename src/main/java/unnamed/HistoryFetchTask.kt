package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the short dramas' continue-watching history in the given language and stores their
 * progress (ContinueWatchRepository); the history screen launches it after deleting short dramas.
 * The third argument is the launcher's continuation slot, which the launch fills itself.
 */
class HistoryFetchTask(
    private val repository: ContinueWatchRepository,
    private val language: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository(language)
    }
}
