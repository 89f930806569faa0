/*
 * Suspend lambda body that settles an animation state on one value. After q68.b(result) it calls
 * state.c(), derives settledValue from targetValue through state.b, and writes that same value
 * into two holders, state.c.i and state.e, so both end up equal. create rebuilds the lambda with
 * the same state and target for a new completion, and invoke creates it and runs it at once,
 * returning Unit.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class AnimatableSnapToCoroutine(
    @JvmField val animationState: sm<Any?, so>,
    @JvmField val targetValue: Any?,
    completion: o32<in AnimatableSnapToCoroutine>?
) : da9(1, completion as o32<Any?>?), Function1<Any?, Any?> {

    override fun create(completion: o32<*>): o32<Unit> {
        return AnimatableSnapToCoroutine(
            animationState,
            targetValue,
            completion as o32<in AnimatableSnapToCoroutine>
        ) as o32<Unit>
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as o32<*>) as AnimatableSnapToCoroutine).invokeSuspend(Unit)
    }

    /**
     * Stops the running animation and sets both the current value and the target to the adjusted target value.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        q68.b(result)
        val state = animationState
        state.c()
        val settledValue = state.b(targetValue)
        (state.c.i as jy8<Any?>).setValue(settledValue)
        (state.e as jy8<Any?>).setValue(settledValue)
        return Unit
    }
}
