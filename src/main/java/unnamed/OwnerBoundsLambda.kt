/*
 * Callback that packs four edges into a new Rect and passes it, together with index and
 * owner.view, to owner.boundsNotifier.
 */
package unnamed

import android.graphics.Rect

class OwnerBoundsLambda(val owner: OwnerHolder, val index: Int) : ArityLambda(4), (Int, Int, Int, Int) -> Unit {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        owner.boundsNotifier.notifyViewBounds(owner.view, index, Rect(left, top, right, bottom))
    }
}
