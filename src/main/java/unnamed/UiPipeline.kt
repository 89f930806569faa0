/*
 * Five-stage processing pipeline; the stage objects live in the companion, so every instance
 * shares them, and reentrancy is fixed by the constructor argument.
 */
package unnamed

class UiPipeline(private val reentrant: Boolean) : ProcessingPipeline<Any, RequestConfig>(BEFORE, STATE, TRANSFORM, RENDER, SEND) {
    override fun isReentrant(): Boolean = reentrant

    companion object {
        val BEFORE = PipelineStage("Before")
        val STATE = PipelineStage("State")
        val TRANSFORM = PipelineStage("Transform")
        val RENDER = PipelineStage("Render")
        val SEND = PipelineStage("Send")
    }
}
