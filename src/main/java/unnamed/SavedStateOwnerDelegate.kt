/*
 * Provides a saved-state registry on top of a StateRegistry provider, keeping the registry's state
 * in one bundle under a fixed key.
 */
package unnamed


import androidx.lifecycle.Lifecycle
import android.os.Bundle

/**
 * A helper class that handles [SavedStateRegistryOwner] functionality.
 */
public class SavedStateOwnerDelegate(
    private val savedStateProvider: SavedStateProvider,
) : SavedStateRegistryOwner, StateRegistry by savedStateProvider {
    private val savedStateRegistryController = SavedStateRegistryController(SavedStateRegistryCore(this) { })
    private val lifecycleRegistry = FakeLifecycleRegistry(this, false)
    override val savedStateRegistry: SavedStateRegistry = savedStateRegistryController.savedStateRegistry
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    init {
        // Restore reads the stored bundle, or null if it is absent or not a Bundle, before the
        // save provider is registered.
        savedStateRegistryController.performRestore(
            consumeRestored("androidx.savedstate.SavedStateRegistry") as? Bundle
        )
        // Each save writes the registry's state into a new bundle.
        registerProvider(
            "androidx.savedstate.SavedStateRegistry"
        ) { Bundle().also { savedStateRegistryController.performSave(it) } }
    }
}
