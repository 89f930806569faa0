/*
 * Builds coroutine contexts and tracks undispatched frames. mergeCoroutineContexts joins two
 * contexts, routing both through copy folds when either holds copyable elements.
 * createCoroutineContext applies it to a scope and adds the default dispatcher when no interceptor
 * is present. updateUndispatchedCompletion walks up caller frames to find an undispatched frame
 * and saves the thread context on it.
 */
package unnamed


import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun mergeCoroutineContexts(
    coroutineContext: CoroutineContext,
    context: CoroutineContext,
    copyKeys: Boolean,
): CoroutineContext {
    val hasCopyableElements = coroutineContext.fold(false, CopyableElementCheck())
    val contextHasCopyableElements = context.fold(false, CopyableElementCheck())

    // Fast path: when neither side has copyable elements, plain context addition is enough.
    if (!hasCopyableElements && !contextHasCopyableElements) return coroutineContext + context

    // The holder is shared with ContextCopyFold, which may replace its value while the left
    // context is folded; whatever it holds afterwards is added after the folded result.
    val leftover = ObjectHolder<CoroutineContext>()
    leftover.value = context
    val folded = coroutineContext.fold<CoroutineContext>(
        EmptyCoroutineContext,
        ContextCopyFold(leftover, copyKeys)
    )
    if (contextHasCopyableElements) {
        leftover.value = leftover.value.fold<CoroutineContext>(EmptyCoroutineContext, LeftoverCopyFold())
    }
    return folded + leftover.value
}



fun createCoroutineContext(coroutineScope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    val result = mergeCoroutineContexts(coroutineScope.coroutineContext, context, true)
    val defaultDispatcher = DispatcherRegistry.defaultDispatcher
    // The identity check means nothing is added when the merged result is the default dispatcher
    // itself; a scope without any interceptor gets the default dispatcher appended.
    return if (result !== defaultDispatcher && result[ContinuationInterceptor] == null)
        result + defaultDispatcher else result
}



fun Continuation2<*>.updateUndispatchedCompletion(
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedFrame<*>? {

    var ret: UndispatchedFrame<*>? = null
    // Only a CoroutineFrame receiver whose context has a SelfKeyedCoroutineElement is searched.
    // The receiver itself is never returned, because only its callers are examined. The walk stops
    // at a DispatchedFrame or at a frame with no caller.
    if (this is CoroutineFrame && context[SelfKeyedCoroutineElement] != null) {
        var frame: CoroutineFrame = this
        // Walk up the caller frames until a dispatched frame is reached.
        while (frame !is DispatchedFrame) {
            frame = frame.callerFrame ?: break
            if (frame is UndispatchedFrame<*>) {
                ret = frame
                break
            }
        }

        ret?.saveThreadContext(context, oldValue)
        return ret
    }
    return ret

}
