/*
 * Resume point for owner.tryApproach: it saves the result, sets label's top bit, and re-enters
 * tryApproach with null and zero arguments and itself.
 */
package unnamed

class TryApproachContinuation(
    val owner: SnapFlingBehavior,
    completion: ResumableContinuation?
) : ResumableContinuation(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.tryApproach(null, 0.0f, 0.0f, null, this)
    }
}
