/*
 * A coroutine context element, found under its companion Key, that holds a mutable isActive flag
 * starting false.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ContextElement : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ContextElement>

    @JvmField
    var isActive: Boolean = false
}
