/*
 * Requests navigation by emitting a GoNewScreen effect with the destination resource id and its
 * arguments on the dispatcher's effects flow.
 */
package unnamed

import android.os.Bundle

private suspend fun BrowserCategoryAllViewModel.onGoNewScreen(resId:Int, args: Bundle){
    dispatcher.effects.emit(
        BrowseEffect.GoNewScreen(resId,
            args))
}
