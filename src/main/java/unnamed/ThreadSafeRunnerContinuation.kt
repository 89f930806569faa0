/*
 * Holds a suspend block and runs it on each invokeSuspend call.
 */
package unnamed

class ThreadSafeRunnerContinuation(
    val block: suspend () -> Unit
) {

    suspend fun invokeSuspend() {
        block.invoke()
    }
}
