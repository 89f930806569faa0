package unnamed

import androidx.compose.runtime.Composable

/**
 * Indexed item content that ignores the index and shows [content] for the item.
 */
fun ViewFactory(content: @Composable (UiDeps) -> Unit): @Composable (UiDeps, Int) -> Unit =
    { item, _ -> content(item) }
