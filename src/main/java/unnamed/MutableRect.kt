package unnamed

import kotlin.math.max
import kotlin.math.min

/** A mutable rectangle given by its four edges. */
public class MutableRect {
    @JvmField public var left: Float = 0f
    @JvmField public var top: Float = 0f
    @JvmField public var right: Float = 0f
    @JvmField public var bottom: Float = 0f

    /** Shrinks this rectangle to its intersection with the given bounds. */
    public fun include(newLeft: Float, newTop: Float, newRight: Float, newBottom: Float) {
        // Edges only move inward. For example, (0,0,10,10) with (5,-5,20,8) gives (5,0,10,8).
        left = max(newLeft, left)
        top = max(newTop, top)
        right = min(newRight, right)
        bottom = min(newBottom, bottom)
    }

    /** Whether this rectangle has no area. */
    public val isEmpty: Boolean
        get() = left >= right || top >= bottom

    override fun toString(): String {
        return "MutableRect(${left.format()}, ${top.format()}, ${right.format()}, ${bottom.format()})"
    }
}
