/*
 * Flow collector that stores the first value passing predicate into result.h, then throws
 * AbortFlowException to end collection.
 */
package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

internal class FirstOrNullCollector<T : Any>(private val predicate: suspend (T) -> Boolean, val result: k18<T>) :
    mt3<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            result.h = value
            throw AbortFlowException(this)
        }
    }
}
