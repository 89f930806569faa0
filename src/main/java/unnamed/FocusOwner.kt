/*
 * Declares an interface whose implementer receives Compose FocusTargetNode values, Android
 * KeyEvent instances, integer directions and callbacks, and which exposes a FocusOwnerImpl
 * modifier object and getListeners. It holds no code itself, so behaviour and call order rest with
 * implementers.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.focus.`FocusOwnerImpl$modifier$1`
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.platform.AndroidComposeView

interface FocusOwner {
    fun j(event: a98, nativeKeyEvent: hh): Boolean
    fun h(focusTarget: FocusTargetNode)
    fun d(): FocusTargetNode?
    fun k(focusTarget: FocusTargetNode?)
    fun q(focusDirection: Int, canTransferFromExternalComponent: Boolean, focusable: Boolean): Boolean
    /**
     * The result is a nullable Boolean, so callers must treat null as a third outcome.
     */
    fun a(direction: Int, fallbackDirection: l08?, onFound: (FocusTargetNode) -> Boolean): Boolean?
    fun e()
    fun g(): Boolean
    fun m()
    fun r()
    fun o(): Boolean
    fun i(event: yt3, view: AndroidComposeView.f): Boolean
    fun c(event: KeyEvent): Boolean
    /**
     * The lambda parameter leaves it to the implementer whether and when it is invoked.
     */
    fun l(keyEvent: KeyEvent, intermediateNodes: () -> Boolean): Boolean
    fun p(): l08?
    fun f(): `FocusOwnerImpl$modifier$1`
    fun b(focusListener: vw3)
    fun getListeners(): cr6<fx3>
    fun n(): zx3
}
