/*
 * Base for actions that run with an ActionContinuation and return a SuspensionState.
 */
package unnamed

abstract class BaseSuspendAction<T, R>() {
    abstract fun execute(value: Unit, continuation: ActionContinuation): SuspensionState
}
