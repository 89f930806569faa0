/*
 * Converts between sp and dp through two paired lookup tables. Both directions use the same
 * interpolation, with the tables swapped for dp to sp. Equality, hashing and the string form use
 * the table contents, not array identity.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : SpDpConversion {
    init {
        // Both tables must have the same nonzero length, because interpolate indexes y at
        // positions found in x.
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            Checks.fail("Array lengths must match and be nonzero")
            throw NullPointerException()
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolator2.interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * binarySearch needs its table sorted ascending, so this direction needs toDpValues ascending,
     * just as sp to dp needs fromSpValues ascending.
     */
    override fun convertDpToSp(dp: Float): Float {
        return Interpolator2.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Compares runtime classes, so an instance of a subclass with equal tables is not equal.
        if (obj == null || this::class != obj::class) {
            return false
        }

        val other = obj as FontScaleConverter
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}" +
                ", toDpValues=${toDpValues.contentToString()}" +
                '}'
    }

    // Maps v from table x to table y by linear interpolation, keeping its sign;
    // beyond the last entry it scales by the last ratio.
    object Interpolator2 {
        @JvmStatic
        fun interpolate(v: Float, x: FloatArray, y: FloatArray): Float {
            // The search uses the absolute value, and the sign s is reapplied at the end. As a
            // result, -v maps to the negation of what v maps to.
            val va = abs(v)

            val s = java.lang.Float.signum(v)

            val search = x.binarySearch(va)


            if (search >= 0) {
                // An exact hit returns the paired y value with the sign restored.
                return s * y[search]
            } else {
                // Example: x = [10, 20], va = 14. binarySearch returns -2, giving insertionPoint 1
                // and lowerIndex 0.
                val insertionPoint = -search - 1
                val lowerIndex = insertionPoint - 1

                // Point is either off the left side or right side of graph
                if (lowerIndex >= x.size - 1) {
                    return when {
                        x[x.size - 1] == 0f -> 0f
                        else -> {
                            val `val`: Float = (x[x.size - 1])
                            val rawY: Float = (y[x.size - 1])
                            if (`val` == 0f) 0f else rawY / `val` * v
                        }
                    }
                }
                val x1: Float
                val x2: Float
                val y1: Float
                val y2: Float
                // Below the first entry, the interpolation runs from the origin. Example: x =
                // [10], y = [20], v = 5 gives 10.
                if (lowerIndex == -1) {
                    x1 = 0f
                    x2 = (x[0])
                    y1 = 0f
                    y2 = (y[0])
                } else {
                    x1 = (x[lowerIndex])
                    x2 = (x[insertionPoint])
                    y1 = (y[lowerIndex])
                    y2 = (y[insertionPoint])
                }
                // The fraction is clamped to [0, 1], and equal neighbouring x values give 0.
                // Example: x = [10, 20], y = [15, 30], v = -14 gives t = 0.4, then 15 + 15 × 0.4 =
                // 21, and -21 after applying the sign.
                return (y1 + (y2 - y1) * max(
                    0f,
                    min(1f, if (x2 == x1) 0f else (va - x1) / (x2 - x1))
                )) * s
            }
        }
    }
}
