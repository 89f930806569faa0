/*
 * Adapts an AnimatableFlow to DragController: drag hands runDrag a lambda bound to this adapter
 * and the caller's collector, while ProgressListener maps each progress value to an offset and
 * drags there.
 */
package unnamed

class FlowCollectorAdapter(
    val collector: AnimatableFlow<Any>
) : DragController {
    val listener: ProgressListener =
        ProgressListener(collector)

    override fun drag(
        flowScope: FlowScope2,
        flowCollectorRef: FlowCollectorRef,
        completion: DragCompletion
    ): Any? {
        val collectionWrapper = AnchoredDragLambda(this, flowCollectorRef, null)
        val result = collector.runDrag(
            flowScope,
            collectionWrapper,
            completion
        )
        // A suspended drag passes the suspension marker up so the caller suspends; any other
        // result becomes Unit.
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    class ProgressListener(
        val animatable: AnimatableFlow<Any>
    ) : ProgressCallback {

        override fun onProgress(float: Float) {
            val output = animatable.newOffset(float)
            animatable.dragScope.dragTo(output, 0.0F)
        }
    }
}
