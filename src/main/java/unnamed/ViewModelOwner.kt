package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Implementers must supply the factory; creation extras fall back to CreationExtras.Empty.
 */
interface ViewModelOwner {
    /**
     * The default [ViewModelProvider.Factory] for view models.
     *
     * @return a [ViewModelProvider.Factory] instance.
     */
    val defaultViewModelProviderFactory: ViewModelProvider.Factory

    /**
     * The default [CreationExtras] for view models; empty unless overridden.
     *
     * @return a [CreationExtras] instance.
     */
    val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
