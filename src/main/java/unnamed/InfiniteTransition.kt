/*
 * Drives a set of infinite animated values from the frame clock. While enabled or animating, run
 * launches a loop that hands each frame to onInfiniteTransitionFrame and keeps the duration scale
 * it returns. When that scale is zero, the loop waits until durationScaleOf reports a positive
 * value before asking for frames again. Each AnimatedValue is a State holding its current value,
 * spec, underlying TargetBasedAnimation and play-time flags.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

class InfiniteTransition {
    val items = mutableVectorOf<AnimatedValue<*, *>>()
    val isAnimating = mutableStateOf(false)
    var startTime = Long.MIN_VALUE
    val isEnabled = mutableStateOf(true)

    @Composable
    fun run() {
        val frameClock = remember { mutableStateOf<State<Long>?>(null) }
        // Once both flags are false, the LaunchedEffect leaves composition and its loop is
        // cancelled. It starts again when either flag becomes true.
        if (isEnabled.value || isAnimating.value) {
            LaunchedEffect(this) {
                var durationScale = 1f
                while (true) {
                    withInfiniteAnimationFrameNanos { frameTimeNanos ->
                        durationScale = onInfiniteTransitionFrame(
                            frameClock,
                            this@InfiniteTransition,
                            durationScale,
                            this@LaunchedEffect,
                            frameTimeNanos
                        )
                    }
                    // 时长缩放为 0 时，等待其恢复为正数后再继续
                    if (durationScale == 0f) {
                        snapshotFlow { durationScaleOf(this@LaunchedEffect) }.first { it > 0f }
                    }
                }
            }
        }
    }

    inner class AnimatedValue<T, V : AnimationVector>(
        initialValue: Number,
        targetValue: Number,
        val converter: TwoWayConverter<T, V>,
        animationSpec: zx4<T>
    ) : State<T> {
        var initialValue: Number = initialValue
        var targetValue: Number = targetValue

        /**
         * Used to hold on to the value as animation runs.
         */
        val valueState = mutableStateOf(initialValue)
        var animationSpec: AnimationSpec<T> = animationSpec
        /**
         * Built once from the constructor values, with unchecked casts to T. Later changes to
         * initialValue, targetValue or animationSpec do not rebuild it here.
         */
        var animation =
            TargetBasedAnimation(
                animationSpec,
                converter,
                this.initialValue as T,
                this.targetValue as T,
                null
            )

        /**
         * Reads valueState, so composables reading value are tracked by the snapshot system.
         */
        override val value: T
            get() = valueState.value as T

        var playTimeNanos = 0L
        var isFinished = false
        var hasFinished = false
    }
}
