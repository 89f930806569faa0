/*
 * Declares a modifier element whose implementers supply a single onReset callback.
 */
package unnamed

import androidx.compose.ui.Modifier

@ModifierMarker
interface ShortcutModifierNode : Modifier.Element {
   fun onReset()
}
