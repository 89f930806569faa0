/*
 * AutoCloseable runner for a passed block, with a nested ExecutionAborted throwable.
 */
package unnamed

import kotlin.jvm.functions.Function2

interface ScopedRunner : AutoCloseable {
    suspend fun executeBlock(deferred: Boolean, block: Function2<*, *, *>): Any

    class ExecutionAborted : Throwable()
}
