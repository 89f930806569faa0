package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable

/**
 * Composes the item at [index] inside the saveable state scope of [key].
 */
@Composable
fun LazyItemContent(itemProvider: LazyLayoutItemProvider, dependency: Any, index: Int, key: Any) {
    (dependency as ComposableContent2).renderContent(key) {
        // Runs inside renderContent for key, so the item's saved state follows key, not index.
        itemProvider.Item(index, key)
    }
}
