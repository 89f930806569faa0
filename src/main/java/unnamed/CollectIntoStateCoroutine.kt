/*
 * Used by CollectAsStateCoroutine under a non-empty context, it writes each collected value into
 * the state.
 */
package unnamed

class CollectIntoStateCoroutine<T>(
    private val flow: ValueStream<T>,
    private val state: ValueStateScope<T>
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        flow.collect(NestedStateCollector(state))
    }
}
