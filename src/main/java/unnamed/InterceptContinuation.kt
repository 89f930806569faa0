/*
 * Continuation for a suspending intercept call: on resume it stores the result, sets label's top
 * bit, then calls interceptor.intercept again with itself.
 */
package unnamed

@uf2(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = [75], m = "intercept")
class InterceptContinuation(
    val interceptor: sc3,
    completion: r32?
) : r32(completion) {

    var chain: sc3? = null
    var request: oz7? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val res = interceptor.intercept(null, this)
        return res
    }
}
