/*
 * Wraps a whole CoroutineContext as one element under its own Key, so fold visits only this
 * wrapper.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextWrapperElement(val context: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    object Key : kotlin.coroutines.CoroutineContext.Key<ContextWrapperElement>
}
