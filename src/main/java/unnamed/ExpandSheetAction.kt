/*
 * Asks the sheet's draggable state whether moving to partially expanded is allowed. If it is, the
 * action launches partialExpand in the scope, and it returns true either way.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ExpandSheetAction(val state: SheetStateHolder, val scope: CoroutineScope) : () -> Boolean {
    override fun invoke(): Boolean {
        if (state.draggableState.confirmValueChange(SheetValue.PartiallyExpanded)) {
            scope.launch { state.partialExpand() }
        }
        return true
    }
}
