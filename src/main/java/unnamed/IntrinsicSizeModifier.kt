/*
 * Abstract base node whose four final overrides each forward the given width or height unchanged
 * to one method of measurable and return its result.
 */
package unnamed

abstract class IntrinsicSizeModifier : androidx.compose.ui.d.c(), ud5 {

    final override fun k(scope: is5, measurable: k25, height: Int): Int =
        measurable.H(height)

    final override fun n(scope: is5, measurable: k25, height: Int): Int =
        measurable.N(height)

    final override fun u(scope: is5, measurable: k25, width: Int): Int =
        measurable.Q(width)

    final override fun x(scope: is5, measurable: k25, width: Int): Int =
        measurable.U(width)

}
