package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Observe the state provided by [AppCompositionLocals.LocalObservedState].
 * The callback function is executed only once when the state is changed each time
 *
 * @param callback    A callback function to execute code when the state is changed
 */
@Composable
fun rememberObservedState(callback: () -> Unit) {
    val observedState = AppCompositionLocals.LocalObservedState.current
    // remember the local state first
    val lastStateValue = remember { mutableStateOf(true) }

    // The effect restarts whenever the value of getState() changes.
    LaunchedEffect(observedState.getState()) {
        val currentState = observedState.getState()
        // when the state is changed, the function is executed only once for each change
        if (currentState != null && currentState != lastStateValue.value) {
            lastStateValue.value = currentState
            callback()
        }
    }
}

/**
 * Check that the minimum and maximum values are within the correct range
 */
fun checkMinMaxLine(minLines: Int, maxLines: Int) {
    // Zero or negative counts are rejected, and so is a minimum above the maximum.
    if (minLines <= 0 || maxLines <= 0) Logger7.fail("both minLines $minLines and maxLines $maxLines must be greater than zero")
    if (minLines > maxLines) Logger7.fail("minLines $minLines must be less than or equal to maxLines $maxLines")
}
