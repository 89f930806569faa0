/*
 * Contract for a host that takes composable content, can be disposed and reports whether it is
 * disposed or active.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ComposeHost {
    fun setContent(content: @Composable () -> Unit)

    fun dispose()

    fun isDisposed(): Boolean

    fun isActive(): Boolean
}
