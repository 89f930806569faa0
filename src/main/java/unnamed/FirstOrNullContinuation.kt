/*
 * Resume point for FlowReduce.firstOrNull. invokeSuspend stores the resumed value in result and
 * sets label's sign bit, then hands itself back to that function with null arguments.
 */
package unnamed

class FirstOrNullContinuation<T>(completion: CoroutineContinuation) : ContinuationBase(completion) {
    var resultRef: ValueRef? = null
    var collector: FirstValueCollector? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // marks the continuation as resumed
        label = label or Int.MIN_VALUE
        return FlowReduce.firstOrNull(null, null, this)
    }
}
