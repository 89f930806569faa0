/*
 * Modifier node that allows focus only while it is attached and its hosting view reports something
 * focusable.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.node.requireView

internal class FocusableNode : Modifier.Node(), FocusPropertiesModifierNode {
    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // The && short-circuits, so requireView is reached only when attached.
        focusProperties.canFocus = node.isAttached && requireView().hasFocusable()
    }
}
