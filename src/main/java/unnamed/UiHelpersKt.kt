/*
 * Small helpers for screen size, float animation values, ordering packed Long values and reporting
 * missing serialized fields.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.serialization.MissingFieldException
import kotlin.math.min
import kotlin.math.sign

fun isCompactScreen(composer: androidx.compose.runtime.a): Boolean {
    // Uses the smallest screen width, so orientation does not change the result; 599dp is compact
    // and 600dp is not.
    return (composer.M(LocalConfiguration) as Configuration).smallestScreenWidthDp < 600
}

/**
 * Both frame times start at Long.MIN_VALUE and the animation is not running; initial becomes the
 * starting velocity.
 */
fun animatedFloat(value: Float, initial: Float = 0f): AnimatedValue<Float, FloatVector> =
    AnimatedValue(VectorConverters.floatConverter, value, FloatVector(initial), Long.MIN_VALUE, Long.MIN_VALUE, false)

fun AnimatedValue<Float, FloatVector>.copyWith(
    value: Float = valueState.value,
    velocity: Float = velocityVector.value
) = AnimatedValue(typeConverter, value, FloatVector(velocity), lastFrameTimeNanos, finishedTimeNanos, isRunning)

fun compareColors(firstColor: Long, otherColor: Long): Int {
    // Values with bit 0 set sort first. When bit 0 matches, bit 1 set sorts first only if both
    // high-32-bit floats are non-negative and bit 1 differs; otherwise the sign of their
    // difference decides, so 2.0 against 1.5 gives 1.
    return if (isColorSpace(firstColor) != isColorSpace(otherColor)) {
        if (isColorSpace(firstColor)) -1 else 1
    } else {
        val diffRGB = sign(getX(firstColor) - getX(otherColor)).toInt()

        val compareSpaces =
            if (min(getX(firstColor), getX(otherColor)) < 0f ||
                isA(firstColor) == isA(otherColor)
            ) {
                diffRGB
            } else {
                if (isA(firstColor)) -1 else 1
            }

        compareSpaces
    }
}

fun getX(v: Long): Float = Float.fromBits((v shr 32).toInt())
fun isA(v: Long): Boolean = (v and 0x02L) != 0L
fun isColorSpace(v: Long): Boolean = (v and 0x01L) != 0L

fun throwMissingFields(seen: Int, mask: Int, descriptor: ElementDescriptor) {
    val list = mutableListOf<String>()
    // Bits set in mask but not in seen name the missing elements. For example, seen 0b101 and mask
    // 0b111 leave 0b010, which lists element 1's name. The function always throws.
    var m = seen.inv() and mask
    for (i in 0 until 32) {
        if (m and 1 != 0) {
            list.add(descriptor.getElementName(i))
        }
        m = m ushr 1
    }
    throw MissingFieldException(descriptor.serialName, list)
}
