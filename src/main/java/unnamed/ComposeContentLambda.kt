/*
 * Wraps the current value of a mutable state in ContentRoot so that test tags are exposed as
 * resource IDs.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Reading content.value inside the lambda means that replacing the state's value swaps the
 * rendered content without building a new lambda.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun composeContentLambda(
    content: MutableState<@Composable () -> Unit>,
): @Composable () -> Unit = {
    ContentRoot(
        Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        content.value,
    )
}
