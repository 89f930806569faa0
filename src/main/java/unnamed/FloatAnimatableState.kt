/*
 * Runs float fling animations in two ways: animate plays a snap block under a shared motion scale
 * and reports any leftover velocity, while animateWithVelocity picks decay or target-spec
 * animation by comparing how far the velocity would decay against the remaining offset. Equality
 * compares the two specs by value and the paging state by identity.
 */
package unnamed

import kotlin.math.abs

class FloatAnimatableState(
    val state: PagingDependencies,
    val floatSpring: DecaySpec<Float>,
    val animationSpec: AnimatableFactory<Float>,
) : FlingAnimator {
    val mutatorMutex: ScrollDefaults.MotionScale = ScrollDefaults.defaultMotionScale
    override suspend fun animate(
        floatTransform: FloatTransform,
        f: Float,
        function1: (Float) -> Unit,
    ): Float {
        val snapshot = runAnimation(floatTransform = floatTransform, f = f, function1 = function1)
        val floatValue = snapshot.offset as Float
        // The velocity is only reported while an offset remains
        return if (floatValue != 0.0f) (snapshot.state.velocity() as Number).toFloat() else 0f
    }

    suspend fun runAnimation(
        floatTransform: FloatTransform,
        f: Float,
        function1: (Float) -> Unit,
    ): AnimationSnapshot {
        val animate =
            SnapAnimationBlock(this, f, function1, floatTransform, null)

        val ho: AnimationSnapshot =
            CoroutineBuilders.runWithContext(animate, mutatorMutex) as AnimationSnapshot
        // The callback receives zero once the block finishes, after the snapshot has been taken.
        function1.invoke(0f)
        return ho
    }
    suspend fun animateWithVelocity(
        floatTransform: FloatTransform,
        f: Float,
        velocity: Float,
        callback: OffsetCallback,
    ): Any? {
        // With no offset or no velocity there is nothing to animate, so the state is built
        // straight from the inputs.
        if (abs(f) == 0.0f || abs(velocity) == 0.0f) {
            return AnimationStates.create(f, velocity)
        }
        // Finds the decay distance from 0 at this velocity; e.g. offset 100 with a decay reach of
        // 150 uses DecayApproach, while a reach of 50 uses TargetApproach.
        val approach =
            if (abs(((floatSpring.vectorized().targetValue(
                    FloatVector(
                        0f),
                    FloatVector(
                        velocity))) as FloatVector)
                    .value) >= abs(f))
                DecayApproach(floatSpring)
            else TargetApproach(
                animationSpec)

        val obj: AnimationSnapshot =
            approach.approach(floatTransform,
                f,
                velocity,
                callback) as AnimationSnapshot

        return obj.state
    }

    override fun equals(obj: Any?): Boolean {
        val flingAnimator: FloatAnimatableState = obj as? FloatAnimatableState ?: return false

        return flingAnimator.animationSpec == this.animationSpec && flingAnimator.floatSpring == this.floatSpring && flingAnimator.state === this.state
    }

    override fun hashCode(): Int {
        return (animationSpec.hashCode() * 31 + floatSpring.hashCode()) * 31 + state
            .hashCode()
    }
}
