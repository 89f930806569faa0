package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A [FlowCollector] that passes each emitted value to a [ValueConsumer]. */
class CallbackConsumerEmitter<T>(val consumer: ValueConsumer<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Runs in the collecting coroutine, and emission waits until accept returns.
    consumer.accept(value)
  }
}
