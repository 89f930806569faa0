/*
 * Forwards every resumeWith to delegate unchanged but reports its own coroutineContext;
 * getCallerFrame returns delegate only when it is a y42.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DelegatingContinuation<T>(
    @JvmField val delegate: o32<in T>,
    @JvmField val coroutineContext: CoroutineContext
) : o32<T>, y42 {
    override fun getCallerFrame(): y42? = delegate as? y42

    override fun getContext(): CoroutineContext = coroutineContext

    override fun resumeWith(result: Any?) {
        delegate.resumeWith(result)
    }
}
