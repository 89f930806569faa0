/*
 * Runs producer inside a scope bound to the given state and this coroutine's context.
 */
package unnamed



import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
suspend fun CoroutineScope.runProduceState(state: MutableState<Any?>, producer: suspend ProduceStateScope<Any?>.() -> Unit) = ProduceStateScopeImpl(state, coroutineContext).run { producer() }
