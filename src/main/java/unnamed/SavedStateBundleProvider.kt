package unnamed

import android.os.Bundle

internal class SavedStateBundleProvider(
    val savedStateRegistry: StateRegistry,
    viewModelStoreOwner: ViewModelHolder
) : StateRegistry.StateProvider {

    val lazyHandles = lazy { viewModelStoreOwner.handlesStore() }
    var restoredState: Bundle? = null
    var needsSave = false

    /**
     * Restored entries go in first, so a non-empty handle bundle with the same key replaces them.
     */
    override fun saveState(): Bundle {
        val bundle = BundleFactory.bundleOf(*arrayOf<Pair<String, Any?>>())
        val restoredStateItem = restoredState
        // Merge in the state restored earlier
        restoredStateItem?.let { bundle.putAll(it) }
        // Merge the state saved by each handle, skipping empty ones
        for ((key, value) in lazyHandles.value.handles) {
            val innerState = value.savedStateRegistry.provider.saveState()
            // Empty handle bundles are skipped, so a restored entry under that key survives.
            if (innerState.isEmpty.not())
                bundle.putBundle(key, innerState)
        }
        // Clearing the flag lets the next restoreState run again.
        needsSave = false
        return bundle
    }

    fun restoreState() {
        // After one restore, further calls do nothing until saveState runs.
        if (needsSave) return
        val savedStateEntry = savedStateRegistry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider")
        val restoredStateVar = BundleFactory.bundleOf(*arrayOf<Pair<String, Any?>>())
        // Merge the earlier restored state with the state consumed from the registry
        restoredState?.let { restoredStateVar.putAll(it) }
        // Registry entries are added after earlier restored ones, so they win on duplicate keys.
        savedStateEntry?.let { restoredStateVar.putAll(it) }
        restoredState = restoredStateVar
        needsSave = true
        // Create the handles right away
        lazyHandles.value
    }
}
