/*
 * Callback contract that receives the browse tab host and the focus target node whenever focus
 * changes.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode

interface FocusHandler {
    fun onFocusChanged(hostView: BrowseTabHost, focus: FocusTargetNode)
}
