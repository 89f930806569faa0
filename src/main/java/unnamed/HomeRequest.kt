package unnamed

import com.dratatix.tv.lib.domain.micro_drama.HomePageInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Gets the short-drama home page (banners and grids) of the browse page. */
class HomeRequest(
    private val api: NetworkApiRepository,
    private val traceKey: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> ResultState<HomePageInfo> {
    override suspend fun invoke(scope: CoroutineScope): ResultState<HomePageInfo> =
        api.fetchMicroDramaPage("/api/microdrama/home", traceKey, HomePageInfo::class.java)
}
