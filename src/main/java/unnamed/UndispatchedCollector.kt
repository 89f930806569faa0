/*
 * Wraps a collector so each value is emitted to it through withContextUndispatched with the stored
 * context. The thread-context state is computed once at construction and reused for every emit.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class UndispatchedCollector<T>(collector: FlowCollector<in T>, context: CoroutineContext) : FlowCollector<T> {
   val context: CoroutineContext
   val emitRef: suspend (T) -> Unit
   val state: Any

   init {
      this.context = context
      this.state = threadContextElements(this.context)
      this.emitRef = { value -> collector.emit(value) }
   }

   override suspend fun emit(value: T) {
      withContextUndispatched(this.context, value, this.state, this.emitRef)
   }
}
