/*
 * Builds an Android linear-gradient Shader for a given drawing size from a list of colors,
 * optional stops and start and end offsets packed into Longs. createShader unpacks the size and
 * both offsets, uses the size in place of any infinite coordinate, repacks the offsets and passes
 * them to ShaderFactory. equals, hashCode and toString work on the same four values.
 */
package unnamed

import android.graphics.Shader

class LinearGradientShader(
    val colors: List<Color2>,
    val stops: List<Float>?,
    val start: Long,
    val end: Long
) : ShaderBrush() {

    // Offsets and sizes pack two floats into a Long (x or width in the high 32 bits);
    // an infinite coordinate is replaced by the matching size dimension.
    override fun createShader(size: Long): Shader {
        // For example, with a size of 100 by 50 and end at (+∞, +∞), end becomes (100, 50), the
        // bottom-right corner.
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        val startX = Float.fromBits((start shr 32).toInt()).let { if (it == Float.POSITIVE_INFINITY) width else it }
        val startY = Float.fromBits((start and 0xffffffffL).toInt()).let { if (it == Float.POSITIVE_INFINITY) height else it }
        val endX = Float.fromBits((end shr 32).toInt()).let { if (it == Float.POSITIVE_INFINITY) width else it }
        val endY = Float.fromBits((end and 0xffffffffL).toInt()).let { if (it == Float.POSITIVE_INFINITY) height else it }
        // toLong() sign-extends the raw float bits, so the y half is masked with 0xffffffffL to
        // keep its sign bits out of the x half.
        return ShaderFactory.createLinearGradientShader(
            (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL),
            (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
            colors,
            stops
        )

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradientShader) return false

        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (!OffsetUtils.isSameOffset(start, other.start)) return false
        if (!OffsetUtils.isSameOffset(end, other.end)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        // start and end are mixed in with combineHash, matching the fields that equals compares.
        result = CommonUtils.combineHash(result * 31, 31, start)
        result = CommonUtils.combineHash(result, 31, end)
        // 0.hashCode() is 0, so this line leaves the result unchanged.
        result = 0.hashCode() + result
        return result
    }

    override fun toString(): String {
        // An offset is printed only when both of its coordinates are finite
        val startValue = if (((((start and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L)
                    and 0x8000000080000000UL.toLong()) == 0L
        ) {
            "start=${OffsetUtils.offsetToString(start)}, "
        } else {
            ""
        }

        val endValue = if (((((end and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L)
                    and 0x8000000080000000UL.toLong()) == 0L
        ) {
            "end=${OffsetUtils.offsetToString(end)}, "
        } else {
            ""
        }

        // The tile mode is always printed as Clamp; the class stores no tile-mode value.
        return "LinearGradient(colors=$colors, stops=$stops, $startValue$endValue" +
                "tileMode=Clamp)"
    }
}
