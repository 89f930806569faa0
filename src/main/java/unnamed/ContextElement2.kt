/*
 * Coroutine context element carrying no data. Its key is the one shared ElementKey, so lookups by
 * KEY find it, and fold applies the operation once.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextElement2 : CoroutineContext.Element {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)
    class ElementKey : CoroutineContext.Key<ContextElement2>

    override val key: CoroutineContext.Key<*>
        get() = KEY
    companion object {
        @JvmField
        val KEY: ElementKey = ElementKey()
    }
}
