package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent
import com.dratatix.tv.lib.v2.presentation.inbox.InboxScreen
import com.dratatix.tv.lib.v2.presentation.inbox.InboxViewModel

/**
 * The inbox screen bound to its view model: the view's lifecycle reaches the view model (which
 * subscribes to the content cards on create), the state is shown by InboxScreen, and back sends
 * InboxEvent.BackClicked.
 */
@Composable
fun InboxContent(viewModel: InboxViewModel, onEvent: (InboxEvent) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> viewModel.viewOnCreate()
                Lifecycle.Event.ON_START -> viewModel.onStart()
                Lifecycle.Event.ON_STOP -> viewModel.onStop()
                Lifecycle.Event.ON_DESTROY -> viewModel.onDestroy()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    BackHandler { onEvent(InboxEvent.BackClicked) }
    val state by viewModel.getStateFlow().collectAsState()
    InboxScreen(state, onEvent)
}
