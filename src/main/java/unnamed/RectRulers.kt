/*
 * Four rulers, one per rectangle side; name is used only by toString.
 */
package unnamed

import androidx.compose.ui.layout.e
import androidx.compose.ui.layout.h0

class RectRulers(val name: String) : RectRulerSet {
    override val leftRuler: h0 = h0(null)
    override val topRuler: e = e(null)
    override val rightRuler: h0 = h0(null)
    override val bottomRuler: e = e(null)
    override fun toString(): String = "RectRulers($name)"
}
