/*
 * Holds five Compose colors as a value type. equals compares each slot in order, and hashCode
 * mixes all five so that equal sets give equal hashes.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class ColorSet(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val surface: Color,
    val background: Color,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ColorSet) return false

        if (!primary.equals(other.primary)) return false
        if (!secondary.equals(other.secondary)) return false
        if (!tertiary.equals(other.tertiary)) return false
        if (!surface.equals(other.surface)) return false
        if (!background.equals(other.background)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primary.hashCode() * 31
        // The middle three colors are mixed by their raw ULong bits through
        // CommonUtils.combineHash with multiplier 31, while primary and background use
        // Color.hashCode.
        result = CommonUtils.combineHash(result, 31, secondary.value.toLong())
        result = CommonUtils.combineHash(result, 31, tertiary.value.toLong())
        result = CommonUtils.combineHash(result, 31, surface.value.toLong())
        return background.hashCode() + result
    }
}
