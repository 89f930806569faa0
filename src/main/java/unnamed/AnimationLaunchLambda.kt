/*
 * Converts its numeric argument to a float, launches the nl6 coroutine for target with that value
 * in the captured scope, and passes ol6(target, callback) to job.n on the resulting job.
 */
package unnamed

class AnimationLaunchLambda(
    @JvmField val scope: v42,
    @JvmField val target: js8,
    @JvmField val callback: Function0<Unit>
) : oc5(1), Function1<Any?, Any?> {

    override fun invoke(offset: Any?): Any? {
        val velocity = (offset as Number).toFloat()
        val coroutine = nl6(target, velocity, null)
        val job = c31.c(scope, null, null, coroutine, 3)
        job.n(ol6(target, callback))
        return Unit
    }
}
