/*
 * Abstract contract for a composition host. Most members are abstract. The open ones supply
 * defaults: the shared empty values map, a null recompose option and no-op callbacks. A subclass
 * therefore overrides only the hooks it needs.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class CompositionSession {
    /**
     * The result is nullable, so an implementation may return no ScopeSet.
     */
    abstract fun createSubcomposition(
        container: CompositionHandle,
        parent: CompositionToken,
        composable: Function2<androidx.compose.runtime.a, Int, Unit>
    ): ScopeSet<androidx.compose.runtime.e>?

    abstract fun disposeContent(container: CompositionHandle)

    abstract fun setContent(
        container: CompositionHandle,
        composable: Function2<androidx.compose.runtime.a, Int, Unit>
    )

    /**
     * Takes an existing ScopeSet and, like createSubcomposition, may return null.
     */
    abstract fun reuseSubcomposition(
        container: CompositionHandle,
        parent: CompositionToken,
        subcomposition: ScopeSet<androidx.compose.runtime.e>
    ): ScopeSet<androidx.compose.runtime.e>?

    abstract fun attachContext(parentContext: PendingScopeInvalidations)

    abstract fun hasPendingWork(): Boolean
    abstract fun isComposing(): Boolean
    abstract fun hasInvalidations(): Boolean

    abstract fun getFrameNanos(): Long

    abstract fun getCompositionData(): ComposeHost

    abstract fun getEffectCoroutineContext(): CoroutineContext

    abstract fun recordChange(
        parentContext: PendingScopeInvalidations,
        providedValues: ContentState,
        applier: NodeApplier<*>
    )

    /**
     * Returns the shared CompositionDefaults.emptyValues instance rather than building a new map
     * on each call.
     */
    open fun getProvidedValues(): ProvidedValueMap {
        return CompositionDefaults.emptyValues
    }

    /**
     * Returns null by default, so callers get no options unless a subclass overrides this.
     */
    open fun getRecomposeOptions(parentContext: PendingScopeInvalidations): ContentState? {
        return null
    }

    open fun recordRemembered(set: Set<TrackedEntry>) {}

    open fun attachRecomposer(recomposer: androidx.compose.runtime.b) {}

    abstract fun addObserver(observer: SessionObserver)

    abstract fun removeObserver(observer: SessionObserver)

    open fun onDispose() {}

    open fun onEnter() {}

    abstract fun applyNode(node: androidx.compose.runtime.e)

    open fun setApplier(applier: androidx.compose.runtime.a) {}

}
