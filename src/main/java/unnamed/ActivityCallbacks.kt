/*
 * Counts started and resumed activities on a shared ProcessLifecycleOwner and sends its registry
 * process-level ON_START and ON_STOP events from those counts. The platform calls pre-create only
 * on API 29 and later. On those versions it attaches a PostActivityCallbacks to each activity,
 * which counts starts and resumes after the activity's own callbacks run.
 */
package unnamed


import androidx.lifecycle.Lifecycle
import android.app.Activity
import android.os.Build
import android.os.Bundle

class ActivityCallbacks(
    private val owner: ProcessLifecycleOwner
) : EmptyActivityLifecycleCallbacks() {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        ProcessLifecycleOwner.Api29Impl.registerActivityLifecycleCallbacks(activity, PostActivityCallbacks(owner))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < 29) {
            // On API 29+, this is done in the PostCallbacks,
            // defined in ActivityPreCreated.
            val fragment = activity.fragmentManager
                .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
            (fragment!! as ReportFragment).processListener = owner.initializationListener
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // ON_STOP is sent only when the last started activity stops and a pause was already sent.
        // stopSent then lets the next first start send ON_START again.
        owner.startedCounter--
        if (owner.startedCounter == 0 && owner.pauseSent) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event2.ON_STOP)
            owner.stopSent = true
        }
    }

    override fun onActivityPaused(activity: Activity) {
        owner.resumedCounter--
        if (owner.resumedCounter == 0) {
            // When the last resumed activity pauses, the pause is not handled at once: the owner's
            // delayedPauseRunnable is posted to run 700 ms later.
            owner.handler!!.postDelayed(owner.delayedPauseRunnable, 700)
        }
    }

    class PostActivityCallbacks(
        private val owner: ProcessLifecycleOwner
    ) : EmptyActivityLifecycleCallbacks() {

        override fun onActivityPostStarted(activity: Activity) {
            // A count of 1 means the first activity has just started. ON_START is re-sent only if
            // a stop was reported before, for example on the move from 0 to 1 after ON_STOP.
            owner.startedCounter++
            if (owner.startedCounter == 1 && owner.stopSent) {
                owner.registry.handleLifecycleEvent(Lifecycle.Event2.ON_START)
                owner.stopSent = false
            }
        }

        override fun onActivityPostResumed(activity: Activity) {
            // Resume counting is left to the owner's activityResumed rather than done here.
            owner.activityResumed()
        }
    }
}
