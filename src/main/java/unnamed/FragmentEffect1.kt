package unnamed

import android.widget.Toast
import com.dratatix.tv.lib.v2.presentation.micro_drama.vod.MicroDramaVodFragment
import com.gallelio.pad.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The micro-drama VOD screen's error effect: a failed first load tells the user and leaves the screen. */
class FragmentEffect1(private val fragment: MicroDramaVodFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.eventFlow.collect { code ->
            if (code == ErrorCode2.API_ERROR) {
                Toast.makeText(fragment.requireContext(), R.string.Error_Code, Toast.LENGTH_SHORT).show()
                NavTransitions.finishIfNoBackStack(fragment)
            }
        }
    }
}
