/*
 * Holds the suspended state of SnapFlingBehaviorKt.animateDecay. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and then re-enters animateDecay with this object as its
 * continuation.
 */
package unnamed

class AnimateDecayContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var initialVelocity: Float = 0f
    var layoutInfo: AnimatedValue? = null
    var decayAnimation: ScrollPriority? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return SnapFlingBehaviorKt.animateDecay(
            null,
            0f,
            null,
            null,
            null,
            this
        )
    }
}
