package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Releases [handle] unless it is still in use by one of [objectsToCheck].
 * A view model holder is kept when another holder resolves to the same view model.
 */
fun clearLastDisposedObjects(handle: Any, objectsToCheck: List<Any>) {
    // View model holders are matched by the view model they resolve to, not by identity. Any
    // holder resolving to the same view model keeps this store alive.
    if (handle is ViewModelHolder) {
        val historyDrain = objectsToCheck.filterIsInstance<ViewModelHolder>()
        for (prev in historyDrain) {
            val prevStoreHolder = (prev.storeHolder.providerRef?.get() as ViewModelSource?)?.registry
            val prevViewModel = prevStoreHolder?.getViewModel(prev.owner, prev.getViewModelKey())
            // A holder whose view model does not resolve never blocks clearing.
            if (prevViewModel != null) {
                val localStoreHolder = (handle.storeHolder.providerRef?.get() as ViewModelSource?)?.registry
                val localViewModel = localStoreHolder?.getViewModel(handle.owner, handle.getViewModelKey())
                if (prevViewModel == localViewModel) {
                    return
                }
            }
        }
        // Reached only when no holder in objectsToCheck shares this holder's view model.
        handle.viewModelStore.clear()
    } else {
        // Other handles are kept while the list contains an equal one. Otherwise the first
        // matching type decides how to release it, and unmatched types are left as is.
        if (objectsToCheck.contains(handle)) {
            return
        }
        when (handle) {
            is ClearableObject -> handle.clear()
            is CoroutineScope -> handle.cancel()
            is CoroutineContext -> handle.cancel()
            is AutoCloseable -> handle.close()
        }
    }
}
