/*
 * Continuation state for the suspending MDVodViewModel.requestProductIdAll: on resume it stores
 * the result, marks label and calls that function again with itself.
 */
package unnamed

class RequestProductIdAllContinuation(
    val viewModel: MDVodViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit tells requestProductIdAll that this continuation is being resumed
        // rather than newly created.
        label = label or Int.MIN_VALUE
        return viewModel.requestProductIdAll(this)
    }
}
