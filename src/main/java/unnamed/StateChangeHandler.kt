/*
 * Function-reference object that routes ShortsBrowserEvent values to the BrowserViewModel held as
 * its receiver. Browse requests launch ShowBrowsePageBlock on the main dispatcher, and dismissals
 * mark the SessionManager2 session inactive.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReference

class StateChangeHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), (ShortsBrowserEvent) -> Any? {
  override operator fun invoke(event: ShortsBrowserEvent): Any? {
    // The cast throws ClassCastException if the receiver is not a BrowserViewModel.
    val activity = this.receiver as BrowserViewModel
    when(event) {
      is ShortsBrowserEvent.ShowBrowse -> {
        activity.viewModelScope.launch(
          Dispatchers.Main,
          block = ShowBrowsePageBlock(activity)
        )
      }

      is ShortsBrowserEvent.Dismissed -> {
        SessionManager2.getInstance().setActive(false)
      }
    }
    return Unit
  }

}
