/*
 * Moves value toward zero one frame at a time on the context's frame clock and calls afterFrame
 * after each frame. Only one animation may run at a time, and the finally block resets the frame
 * time and velocity so the next call starts fresh.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimator(animationSpec: AnimatableFactory<Float>) {
    var running: Boolean = false
    var value: Float = 0f
    val vectorizedSpec: VectorizedSpec<FloatVector> = animationSpec.vectorize(FloatConverters.floatConverter)
    var lastFrameTimeNanos: Long = Long.MIN_VALUE
    var lastVelocity: FloatVector = zeroVector

    suspend fun animateToZero(onFrame: FrameDeltaConsumer, afterFrame: FrameCompletion) {
        if (running) {
            PreconditionErrors.raiseIllegalState("animateToZero called while previous animation is running")
        }
        // With no scale factor in the context, the animation uses a scale of 1.
        val durationScale = coroutineContext[MotionScaleFactor.Key]?.scaleFactor ?: 1.0f
        running = true
        try {
            // Step frame by frame until the value is close to zero; a zero duration scale allows a single step
            do {
                if (abs(value) < 0.01f) {
                    break
                }
                FrameClocks.of(coroutineContext).awaitFrame(FrameStep(this, durationScale, onFrame))
                afterFrame.invoke()
            } while (durationScale != 0.0f)
            // A value left below the 0.01 threshold, e.g. 0.005, still gets one final frame.
            if (abs(value) != 0.0f) {
                FrameClocks.of(coroutineContext).awaitFrame(FrameLambda(1, this, onFrame))
                afterFrame.invoke()
            }
        } finally {
            lastFrameTimeNanos = Long.MIN_VALUE
            lastVelocity = zeroVector
            running = false
        }
    }

    companion object {
        val zeroVector = FloatVector(0f)
    }
}
