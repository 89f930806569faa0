/*
 * Emits into the collector the result of transform applied to args[0] and args[1]. args needs at
 * least two entries.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private suspend fun combineSuspendLambda(
    collector: FlowCollector<Any?>,
    args: Array<Any?>,
    transform: suspend (Any?, Any?) -> Any?
) {
    collector.emit(transform(args[0], args[1]))
}
