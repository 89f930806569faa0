/*
 * Animates a float with a damped spring held in one SpringModel. Construction checks and stores
 * damping ratio and stiffness. The value and velocity queries convert play time to milliseconds
 * and read one half of the solver's packed result. The duration query estimates, in closed form
 * with Newton refinement, when the motion settles within the visibility threshold. Every value or
 * velocity call overwrites the solver's finalPosition with its target, so the solver is state
 * shared between calls. Initial velocity is always reported as zero.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

class SpringFloatSpec(
    dampingRatio: Float,
    stiffness: Float,
    val visibilityThreshold: Float,
) : FloatMotionSpec {
    val solver: SpringModel

    init {
        val spring = SpringModel()
        // Defaults are placed first; the arguments then overwrite damping ratio and frequency
        // after their checks.
        spring.finalPosition = 1.0f
        spring.naturalFrequency = sqrt(50.0)
        spring.dampingRatio = 1.0f
        if (dampingRatio < 0.0f) {
            ArgumentChecks.fail("Damping ratio must be non-negative")
        }
        spring.dampingRatio = dampingRatio
        // The check reads the stiffness held before the new value is applied.
        val currentFrequency = spring.naturalFrequency
        if ((currentFrequency * currentFrequency).toFloat() <= 0.0f) {
            ArgumentChecks.fail("Spring stiffness constant must be positive.")
        }
        // Stiffness is kept as its square root: stiffness 400 is stored as frequency 20, and
        // getDurationNanos squares it back.
        spring.naturalFrequency = sqrt(stiffness.toDouble())
        solver = spring
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Integer division truncates, so 16,666,666 ns becomes 16 ms.
        val playTimeMillis = playTimeNanos / 1000000L
        solver.finalPosition = targetValue
        // The value is packed into the upper 32 bits.
        return Float.fromBits((solver.updateMotion(initialValue, initialVelocity, playTimeMillis) shr 32).toInt())
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        solver.finalPosition = targetValue
        // The velocity is packed into the lower 32 bits.
        return Float.fromBits((solver.updateMotion(initialValue, initialVelocity, playTimeMillis) and 0xffffffffL).toInt())
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Long {
        val frequency = solver.naturalFrequency
        val stiffness = (frequency * frequency).toFloat()
        val dampingRatio = solver.dampingRatio
        val threshold = visibilityThreshold
        // Offset and velocity are normalized by the visibility threshold.
        val offset = (initialValue - targetValue) / threshold
        val velocity = initialVelocity / threshold

        val durationMillis: Long
        if (dampingRatio == 0.0f) {
            // Zero damping never settles. This millisecond count times 1,000,000 gives
            // 9,223,372,036,854,000,000 ns, just below Long.MAX_VALUE, so the final multiplication
            // does not overflow.
            durationMillis = 9223372036854L
        } else {
            val stiffnessValue = stiffness.toDouble()
            val ratio = dampingRatio.toDouble()
            var startVelocity = velocity.toDouble()
            val startOffset = offset.toDouble()
            // These are the roots of r² + 2ζ√k·r + k = 0. For stiffness 400 and ratio 0.5,
            // dampingCoeff is 20 and discriminant is -1200, so both roots have real part -10 and
            // dampedFrequency is about 17.32.
            val dampingCoeff = sqrt(stiffnessValue) * (ratio * 2.0)
            val discriminant = dampingCoeff * dampingCoeff - stiffnessValue * 4.0
            val realPart = if (discriminant < 0.0) 0.0 else sqrt(discriminant)
            val imaginaryPart = if (discriminant < 0.0) sqrt(abs(discriminant)) else 0.0
            val firstRoot = (-dampingCoeff + realPart) * 0.5
            val dampedFrequency = imaginaryPart * 0.5
            val secondRoot = (-dampingCoeff - realPart) * 0.5
            if (startOffset == 0.0 && startVelocity == 0.0) {
                durationMillis = 0L
            } else {
                // A negative offset is mirrored to a positive distance, so the velocity sign is
                // flipped to match.
                if (startOffset < 0.0) {
                    startVelocity = -startVelocity
                }
                val distance = abs(startOffset)
                // These targets choose which threshold crossing Newton's method solves for. Adding
                // 1.0 or -1.0 to the position means solving for position -1 or +1, in threshold
                // units.
                var overdampedTarget = 1.0
                var criticalTarget = -1.0
                var delta = Double.MAX_VALUE
                var time: Double
                if (ratio > 1.0) {
                    // Overdamped
                    val rootGap = firstRoot - secondRoot
                    val secondCoeff = (firstRoot * distance - startVelocity) / rootGap
                    val firstCoeff = distance - secondCoeff
                    time = ln(abs(1.0 / firstCoeff)) / firstRoot
                    val secondTime = ln(abs(1.0 / secondCoeff)) / secondRoot
                    if (time.isFinite()) {
                        if (secondTime.isFinite()) {
                            time = max(time, secondTime)
                        }
                    } else {
                        time = secondTime
                    }
                    val firstSlope = firstCoeff * firstRoot
                    // turnTime is where the velocity is zero. If it is positive and the position
                    // there stays above -1, the crossing of +1 is solved. Otherwise Newton starts
                    // from the inflection point and solves for the crossing of -1.
                    val turnTime = ln(firstSlope / (-secondCoeff * secondRoot)) / (secondRoot - firstRoot)
                    if (!turnTime.isNaN() && !(turnTime <= 0.0)) {
                        if (turnTime > 0.0) {
                            val firstTerm = exp(firstRoot * turnTime) * firstCoeff
                            if (-(exp(turnTime * secondRoot) * secondCoeff + firstTerm) < 1.0) {
                                time = if (secondCoeff > 0.0 && firstCoeff < 0.0) 0.0 else time
                                overdampedTarget = -1.0
                            } else {
                                time = ln(-(secondCoeff * secondRoot * secondRoot) / (firstSlope * firstRoot)) / rootGap
                            }
                        } else {
                            time = ln(-(secondCoeff * secondRoot * secondRoot) / (firstSlope * firstRoot)) / rootGap
                        }
                    } else {
                        overdampedTarget = -1.0
                    }
                    val firstRate = exp(firstRoot * time) * firstSlope
                    val secondSlope = secondCoeff * secondRoot
                    // Newton is skipped when the velocity at the guess is already below 0.0001,
                    // since each step divides by that velocity.
                    if (!(abs(exp(secondRoot * time) * secondSlope + firstRate) < 0.0001)) {
                        // Newton iteration
                        var iteration = 0
                        // Iteration stops once a step moves time by less than 0.001 s, or after
                        // 100 steps.
                        while (delta > 0.001 && iteration < 100) {
                            iteration++
                            val firstExponent = firstRoot * time
                            val firstPart = exp(firstExponent) * firstCoeff
                            val secondExponent = secondRoot * time
                            val position = exp(secondExponent) * secondCoeff + firstPart + overdampedTarget
                            val firstDerivative = exp(firstExponent) * firstSlope
                            val next = time - position / (exp(secondExponent) * secondSlope + firstDerivative)
                            delta = abs(time - next)
                            time = next
                        }
                    }
                } else if (ratio < 1.0) {
                    // Underdamped
                    val phaseTerm = (startVelocity - firstRoot * distance) / dampedFrequency
                    // The envelope amplitude √(phaseTerm² + distance²) decays as e^(firstRoot·t)
                    // until it reaches 1. With distance 10000, zero velocity, firstRoot -10 and
                    // dampedFrequency 17.32, phaseTerm is 5773.5, the amplitude is about 11547,
                    // and the time is about 0.935 s.
                    time = ln(1.0 / sqrt(phaseTerm * phaseTerm + distance * distance)) / firstRoot
                } else {
                    // Critically damped
                    val scaledDistance = firstRoot * distance
                    val slope = startVelocity - scaledDistance
                    time = ln(abs(1.0 / distance)) / firstRoot
                    val logStart = ln(abs(1.0 / slope))
                    var log = logStart
                    for (i in 0 until 6) {
                        log = logStart - ln(abs(log / firstRoot))
                    }
                    val slopeTime = log / firstRoot
                    if (time.isFinite()) {
                        if (slopeTime.isFinite()) {
                            time = max(time, slopeTime)
                        }
                    } else {
                        time = slopeTime
                    }
                    // peakTime zeroes the velocity. If that peak comes after zero and stays above
                    // -1, the crossing of +1 is solved. Otherwise Newton starts past the peak and
                    // solves for -1.
                    val peakTime = -(scaledDistance + slope) / (firstRoot * slope)
                    val peakExponent = firstRoot * peakTime
                    val distancePart = exp(peakExponent) * distance
                    val peakPosition = exp(peakExponent) * (slope * peakTime) + distancePart
                    if (!peakTime.isNaN() && !(peakTime <= 0.0)) {
                        if (peakTime > 0.0 && -peakPosition < 1.0) {
                            time = if (slope < 0.0 && distance > 0.0) 0.0 else time
                        } else {
                            time = -(2.0 / firstRoot) - distance / slope
                            criticalTarget = 1.0
                        }
                    }
                    // Newton iteration
                    var iteration = 0
                    while (delta > 0.001 && iteration < 100) {
                        iteration++
                        val exponent = firstRoot * time
                        // The denominator is the derivative of the position, e^(rt)·((rt +
                        // 1)·slope + r·distance).
                        val next = time - (exp(exponent) * (slope * time + distance) + criticalTarget) /
                            (exp(exponent) * ((exponent + 1.0) * slope + scaledDistance))
                        delta = abs(time - next)
                        time = next
                    }
                }
                // Seconds are truncated to whole milliseconds and then scaled to nanoseconds, so
                // 0.935 s reports 935,000,000 ns.
                durationMillis = (time * 1000.0).toLong()
            }
        }
        return durationMillis * 1000000L
    }

    /**
     * Ignores all its inputs and returns zero.
     */
    override fun getInitialVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float = 0f
}
