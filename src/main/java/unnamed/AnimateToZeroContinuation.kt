/*
 * Suspended state for owner.animateToZero: on resume it stores the result, sets label's top bit,
 * and re-enters animateToZero with null arguments and itself.
 */
package unnamed

class AnimateToZeroContinuation(
    val owner: ZeroAnimator,
    completion: ResumableContinuation?
) : ResumableContinuation(completion) {
    var animation: AnimationStateHolder? = null
    var afterFrame: Function0<*>? = null
    var value: Float = 0f
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.animateToZero(null, null, this)
    }
}
