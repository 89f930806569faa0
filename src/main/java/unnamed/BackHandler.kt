package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Handles the system back button.
 *
 * @param enabled Whether the back callback is enabled
 * @param onBack Callback to be invoked when back is pressed.
 */
@Composable
fun BackHandler(
    enabled: Boolean = true,
    onBack: () -> Unit
) {
    // Always call the latest `onBack` passed in.
    val currentOnBack by rememberUpdatedState(onBack)

    // The callback is created once and kept across recompositions.
    val backCallback = remember {
        // Starts from the first enabled value; later values are applied by the SideEffect below.
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    // Keep the callback's enabled state in sync after each successful composition.
    SideEffect {
        backCallback.isEnabled = enabled
    }
    // Without a dispatcher owner, the error is reported and the function returns before any
    // callback is registered.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ?: run {
            ErrorLog.fail("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
            return
        }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Register the callback with the dispatcher for the lifecycle owner and remove it on dispose.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        // Bound to the lifecycle, so the callback only receives back presses while the owner is at
        // least started.
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}
