/*
 * A suspend function object that fetches the short-drama category list from a fixed path through
 * the repository, tagged with the trace key.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.CategoryListInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Gets the short-drama categories, the browse page's tabs. */
class BrowseRequest(
    private val api: NetworkApiRepository,
    private val traceKey: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> ResultState<CategoryListInfo> {
    /**
     * The repository's ResultState is returned as is, whether it holds a success or a failure.
     */
    override suspend fun invoke(scope: CoroutineScope): ResultState<CategoryListInfo> =
        api.fetchMicroDramaPage("/api/microdrama/category", traceKey, CategoryListInfo::class.java)
}
