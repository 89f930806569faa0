/*
 * Collector that stores each emitted value as the state's current value.
 */
package unnamed

class NestedStateCollector<T>(
    private val state: ValueStateScope<T>
) : StreamCollector<T> {
    override suspend fun emit(value: T) {
        state.value = value
    }
}
