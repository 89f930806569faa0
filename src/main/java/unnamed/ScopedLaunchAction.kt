/*
 * Launches MicroDramaHomeFragment.ScreenLoader with the pager state and mode in the given scope.
 * It then passes LaunchEvent.Started to the callback as soon as the launch call returns.
 */
package unnamed


import androidx.compose.foundation.pager.PagerState
import com.dratatix.tv.lib.v2.presentation.micro_drama.MicroDramaHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class ScopedLaunchAction(
    val scope: CoroutineScope,
    val callback: Function1<LaunchEvent, Unit>,
    val state: PagerState,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        CoroutineBuilders.launch(scope, block = MicroDramaHomeFragment.ScreenLoader(state, mode, null))
        callback.invoke(LaunchEvent.Started)
    }
}
