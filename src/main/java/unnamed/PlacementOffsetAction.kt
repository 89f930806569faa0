/*
 * Function object that passes its argument, scope, zero and the negated offset to v.a.o.
 */
package unnamed

import androidx.compose.ui.layout.v

class PlacementOffsetAction(
    val scope: v,
    val offset: Int,
) : Function1<v.a, Unit> {
    override fun invoke(it: v.a) {
        v.a.o(
            it,
            scope,
            0,
            -offset,
        )
    }
}
