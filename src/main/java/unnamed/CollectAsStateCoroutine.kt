/*
 * Collects a ValueStream into a ValueStateScope: it collects directly when the context is empty,
 * and otherwise runs CollectIntoStateCoroutine under the given context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CollectAsStateCoroutine<T>(
    private val context: CoroutineContext,
    private val flow: ValueStream<T>
) : suspend (ValueStateScope<T>) -> Unit {
    override suspend fun invoke(state: ValueStateScope<T>) {
        if (context == EmptyCoroutineContext) {
            flow.collect(StateSetterCollector(state))
        } else {
            CoroutineBuilder.withContext(CollectIntoStateCoroutine(flow, state), context)
        }
    }
}
