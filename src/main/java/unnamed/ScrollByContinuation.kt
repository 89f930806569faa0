/*
 * Resuming stores the result, sets the sign bit of label while keeping its low bits, and calls
 * scroller.a again with delta 0f and this object.
 */
package unnamed

@uf2(c = "androidx.compose.ui.scrollcapture.RelativeScroller", f = "ComposeScrollCaptureCallback.android.kt", l = [296], m = "scrollBy")
class ScrollByContinuation(
    @JvmField val scroller: f28,
    completion: r32?
) : r32(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this@ScrollByContinuation.result = result
        label = label or Int.MIN_VALUE
        val delta = 0f
        return scroller.a(delta, this)
    }
}
