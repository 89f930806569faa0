package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@JvmField
val scopeLock: SynchronizationLock = SynchronizationLock()

fun buildChannelFlow(block: Function2<Any?, Any?, Any?>): BlockChannelFlow<Any?> {
    // Wraps the block in a flow built with an empty context and a suspend overflow strategy.
    return BlockChannelFlow(block, EmptyCoroutineContext, -2, OverflowStrategy.SUSPEND)
}

/**
 * Returns the view model's coroutine scope, creating it at most once. The shared lock makes the
 * tag lookup and the store one step, so concurrent callers get the same scope.
 */
fun BaseViewModel.getViewModelScope(): ClosableCoroutineScope {
    synchronized(scopeLock) {
        val existing = getTag("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY") as ClosableCoroutineScope?
        if (existing != null) {
            return existing
        }
        // Prefers the main dispatcher's immediate form. If no main dispatcher is available, either
        // error falls back to an empty context.
        val context: CoroutineContext = try {
            val mainDispatchers = CoroutineDispatchers.main
            MainDispatcherHolder.dispatcher.immediateDispatcher()
        } catch (e: MissingImplementationError) {
            EmptyCoroutineContext
        } catch (e: IllegalStateException) {
            EmptyCoroutineContext
        }
        val scope = ClosableCoroutineScope(context.plus(SupervisorJobs.create()))
        // Stored under the same key that is checked above, so the next call returns this scope.
        setTagIfAbsent("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope)
        return scope
    }
}
