package unnamed

import com.dratatix.tv.lib.v2.presentation.micro_drama.vod.MicroDramaVodFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The micro-drama VOD screen's start effect: loads the opened episode and those around it. */
class FragmentEffect2(private val fragment: MicroDramaVodFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.handleAction(PlaybackSheetAction.Load)
    }
}
