/*
 * Carries a ContextHandle inside a coroutine context, retrievable with
 * context[ContextHandleElement] through the companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextHandleElement(val handle: ContextHandle) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContextHandleElement>

    override val key: CoroutineContext.Key<ContextHandleElement>
        get() = Key
}
