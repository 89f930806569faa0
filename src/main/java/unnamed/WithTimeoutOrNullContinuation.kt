/*
 * Resume state for withTimeoutOrNull on a pointer event handler coroutine. Resuming stores the
 * result, sets the sign bit of label, and calls withTimeoutOrNull again with this continuation,
 * passing 0L and null as the other arguments.
 */
package unnamed

@ContinuationMetadata(
    c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl\$PointerEventHandlerCoroutine",
    f = "SuspendingPointerInputFilter.kt",
    l = [860],
    m = "withTimeoutOrNull",
)
class WithTimeoutOrNullContinuation<T>(
    @JvmField val coroutine: SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<Any?>,
    completion: CoroutineContinuation,
) : ContinuationBase(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return coroutine.withTimeoutOrNull(0L, null, this)
    }
}
