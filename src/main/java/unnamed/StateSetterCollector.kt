/*
 * Collector that writes each emitted value into the state's value.
 */
package unnamed

class StateSetterCollector<T>(
    private val state: ValueStateScope<T>
) : StreamCollector<T> {
    override suspend fun emit(value: T) {
        state.value = value
    }
}
