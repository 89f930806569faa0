/*
 * Holds the suspended state of BrowserViewModelController.refreshPageHomeInit. invokeSuspend saves
 * the resumed result, sets the sign bit of label with Int.MIN_VALUE, and re-enters
 * refreshPageHomeInit with this same object.
 */
package unnamed

/** Continuation of [BrowserViewModelController.refreshPageHomeInit]. */
@SuspendDebugInfo(
    c = "com.dratatix.tv.lib.v2.presentation.micro_drama.browse.view_model.BrowserViewModelController",
    f = "BrowserViewModelController.kt",
    l = [85],
    m = "refreshPageHomeInit",
)
class RefreshPageHomeInitContinuation(
    val controller: BrowserViewModelController,
    completion: ContinuationBase,
) : ContinuationBase(completion) {
    var text: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return controller.refreshPageHomeInit(this)
    }
}
