package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

/**
 * Content of a cached lazy item. When the stored index no longer points at the item's key,
 * the index is looked up again by key.
 */
internal fun lazyItemContentLambda(
    owner: ZipSource,
    itemInfo: ZipSource.ItemInfo
): @Composable () -> Unit = {
    val itemProvider = owner.itemProvider()
    var index = itemInfo.index
    val key = itemInfo.key
    if (index >= itemProvider.itemCount ||
        itemProvider.getKey(index) != key
    ) {
        // The stored index is stale or out of range. A result of -1 means the key is gone, and the
        // stored index is then kept.
        index = itemProvider.getIndex(key)
        if (index != -1) {
            itemInfo.index = index
        }
    }
    if (index != -1) {
        // Nothing is composed for a missing key, but the dispose effect below still runs.
        SkippableLazyItem(itemProvider, owner.stateHolder, index, itemInfo.key)
    }
    DisposableEffect(key, remember(itemInfo) { ItemDisposeEffect(itemInfo) })
}
