package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Collect given flow into [consumer].
 *
 * @param consumer the receiver of flow.
 */
suspend fun <T> Flow<T>.callbackFlowConnect(consumer: ValueConsumer<T>) {
  // Suspends until the flow completes. An exception from the consumer ends the collection.
  collect(CallbackConsumerEmitter(consumer))
}
