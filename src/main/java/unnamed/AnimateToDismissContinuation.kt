/*
 * A suspending function object that ignores its coroutine scope and suspends until the
 * controller's dismiss returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnimateToDismissContinuation(val controller: SheetStateHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.dismiss()
    }
}
