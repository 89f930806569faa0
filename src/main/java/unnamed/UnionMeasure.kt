package unnamed


import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

/**
 * Union of two [Insets]: each side is the larger of the two values.
 *
 * @property first One of the two [Insets].
 * @property second The other of the two [Insets].
 */
class UnionMeasure(val first: Insets, val second: Insets) : Insets {
    /**
     * Each side is the larger of the two independently, so the union may mix sides from both.
     */
    override fun getLeft(density: DensityScope, layoutDirection: LayoutDirection): Int {
        return max(first.getLeft(density, layoutDirection), second.getLeft(density, layoutDirection))
    }

    override fun getTop(density: DensityScope): Int {
        return max(first.getTop(density), second.getTop(density))
    }

    override fun getBottom(density: DensityScope): Int {
        return max(first.getBottom(density), second.getBottom(density))
    }

    override fun getRight(density: DensityScope, layoutDirection: LayoutDirection): Int {
        return max(first.getRight(density, layoutDirection), second.getRight(density, layoutDirection))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Order matters: a union of (a, b) is not equal to one of (b, a), even with equal sides.
        if (other is UnionMeasure) {
            val ow = other
            return ow.first == first && ow.second == second
        }
        return false
    }

    override fun hashCode(): Int {
        // Also order-sensitive, which keeps it consistent with equals.
        val result = first.hashCode()
        return second.hashCode() * 31 + result
    }

    override fun toString(): String {
        return "($first \u222A $second)"
    }
}
