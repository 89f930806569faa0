/*
 * One-shot lifecycle observer. It expects ON_CREATE first: on that event it unregisters itself and
 * then calls restoreState. Any other event goes to StateChecks.fail.
 */
package unnamed



import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
class OnCreateLifecycleObserver(val onCreateCallback: SavedStateBundleProvider) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Removed before the callback runs, so restoreState runs at most once per
            // registration.
            source.lifecycle.removeObserver(this)
            onCreateCallback.restoreState()
        } else {
            StateChecks.fail(event, "Next event must be ON_CREATE, it was ")
        }
    }
}
