package unnamed

import androidx.compose.runtime.Composable

public interface ComposableContent2 {
    /**
     * state may be null, and implementations must accept that.
     */
    @Composable
    public fun renderContent(state: Any?, content: ComposeContent)
}
