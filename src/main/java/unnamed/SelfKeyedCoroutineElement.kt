/*
 * A singleton coroutine context element that serves as its own key, so it can be added to a
 * context and looked up by its own name. Lookup and removal compare the given key with itself.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object SelfKeyedCoroutineElement : CoroutineContext.Element, CoroutineContext.Key<SelfKeyedCoroutineElement> {
    override val key: CoroutineContext.Key<*>
        get() = this

    override fun plus(context: CoroutineContext): CoroutineContext {
        // Delegates to the default CoroutineContext.plus.
        return super.plus(context)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) EmptyCoroutineContext else this
    }

    /**
     * A lone element folds in one step: operation is applied once to initial and this.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return if (this.key == key) this as E else null
    }

}
