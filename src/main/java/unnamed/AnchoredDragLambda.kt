/*
 * Runs a held drag action as a coroutine: invoke builds a fresh instance bound to the continuation
 * passed third and starts it. invokeSuspend returns Unit once the action finishes, or the
 * suspension marker while it is suspended.
 */
package unnamed

@DebugMetadata(c = "androidx.compose.material3.internal.AnchoredDraggableState\$draggableState\$1\$drag\$2", f = "AnchoredDraggable.kt", l = [277], m = "invokeSuspend")
class AnchoredDragLambda(
    val state: ff,
    val dragAction: y63,
    completion: Continuation<Any?>
) : SuspendLambda(3, completion), k44 {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val lambda = AnchoredDragLambda(state, dragAction, p3 as Continuation<Any?>)
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val scope = this.state.a
                // Set before the call so that a resume after suspension enters branch 1 instead of
                // running the drag action again.
                this.label = 1
                if (this.dragAction.invoke(scope, this) == suspended) return suspended
            }
            1 -> ResultKt.throwOnFailure(result)
            else -> {
                StateFailures.raise("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
