/*
 * Looks up a view model of type T in the store that this instance holds, choosing a provider
 * factory on each call and keying the lookup by class name and id.
 */
package unnamed

import java.lang.ref.WeakReference

/**
 * Resolves a [BaseViewModel] of [type]; the key is the qualified name of [type]
 * followed by ':' and [viewModelId].
 */
class ViewModelHolder<T: BaseViewModel>(
    val type: ClassRef<T>,
    val viewModelId: String
) {
    val viewModelStore = ViewModelStore()
    val storeHolder = ProviderStoreHolder(viewModelStore)

    fun getViewModelKey(): String? {
        val it = type.qualifiedName()
        // For example, class a.B with id "x" gives "a.B:x", and a type with no qualified name logs
        // an error and yields a null key.
        return if(it != null) {
            "$it:$viewModelId"
        } else {
            Logger3.reportError("Local and anonymous classes can not be ViewModels")
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getViewModel(
        factory: ViewModelProvider.Factory?,
        storeOwner: ViewModelStoreOwner,
        creationExtras: CreationExtras
    ): T {
        val defaultViewModelProviderFactory = (storeOwner as? ViewModelOwner)?.getDefaultViewModelProviderFactory()
        val holder = storeHolder
        val store = holder.store
        // An explicit factory wins, then the owner's default factory, and only without either is a
        // provider created from the holder itself.
        val viewModelProvider = when {
            factory != null -> {
                ViewModelProvider(store, factory, creationExtras)
            }

            defaultViewModelProviderFactory != null -> {
                ViewModelProvider(store, defaultViewModelProviderFactory, creationExtras)
            }

            else -> {
                ViewModelProvider.create(HolderStoreOwner(holder))
            }
        }
        // The weak reference lets the provider be collected even while the holder lives.
        holder.providerRef = WeakReference(viewModelProvider)
        val viewModelKey = getViewModelKey()
        // The cast to T is unchecked, so a wrong type stored under this key fails only where the
        // result is used.
        return viewModelProvider.impl.getViewModel(type, viewModelKey) as T
    }
}
