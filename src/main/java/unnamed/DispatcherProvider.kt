package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that file writes (the DataStores' serializers) run on. */
object DispatcherProvider {
    val gpDispatcher: CoroutineDispatcher = Dispatchers.IO
}
