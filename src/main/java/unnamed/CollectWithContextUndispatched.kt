/*
 * Suspend-lambda state machine that takes a flow collector as its argument and hands it, with
 * itself as continuation, to operator.k. create makes a fresh instance holding the argument in
 * value, and invoke creates one and runs it at once.
 */
package unnamed

@uf2(
    c = "kotlinx.coroutines.flow.internal.ChannelFlowOperator\$collectWithContextUndispatched\$2",
    f = "ChannelFlow.kt",
    l = [148],
    m = "invokeSuspend"
)
class CollectWithContextUndispatched(
    val operator: yd1<Any?, Any?>,
    completion: o32<*>?
) : da9(2, completion as o32<Any?>?), Function2<Any?, Any?, Any?> {

    var label: Int = 0
    var value: Any? = null

    override fun create(value: Any?, completion: o32<*>): o32<Unit> {
        val continuation = CollectWithContextUndispatched(
            operator,
            completion
        )
        // The argument is kept on the new instance because invokeSuspend reads the collector from
        // value, not from its own parameter.
        continuation.value = value
        return continuation as o32<Unit>
    }

    override fun invoke(collector: Any?, completion: Any?): Any? {
        return (create(collector as mt3, completion as o32<*>) as CollectWithContextUndispatched)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = x42.COROUTINE_SUSPENDED

        return when (label) {
            0 -> {
                q68.b(result)
                val flowCollector = this.value as mt3
                // label is set to 1 before the call, so a resume after suspension enters branch 1
                // and returns Unit instead of calling operator.k again.
                this.label = 1
                if (operator.k(flowCollector, this) == coroutineSuspended) {
                    // When operator.k suspends, the suspension marker is passed up unchanged so
                    // the caller suspends too.
                    coroutineSuspended
                } else {
                    Unit
                }
            }
            1 -> {
                q68.b(result)
                Unit
            }
            else -> {
                CoroutineAssert.fail("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }
}
