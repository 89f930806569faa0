/*
 * Wraps two unrelated no-argument actions in one function object, chosen by id. Id 0 clears the
 * target's pending callback and dispatches it inside a trace section. Any other id returns the
 * Context's DataStore file for a fixed manifest name.
 */
package unnamed

import android.content.Context
import android.os.Trace
import androidx.datastore.dataStoreFile
import kotlin.jvm.internal.Lambda

class DispatchOrCacheFileFunction(
    private val target: Any?,
    private val id: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (id) {
            0 -> {
                val onPositionedTarget = target as OnPositionedTarget
                // The callback is cleared before dispatch runs, so a new pending callback set
                // during dispatch is kept.
                onPositionedTarget.pendingCallback = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    onPositionedTarget.dispatch()
                } finally {
                    // Ending the section in finally keeps begin and end paired even when dispatch
                    // throws.
                    Trace.endSection()
                }
                return Unit
            }
            else -> {
                val context = target as Context
                return context.dataStoreFile("google_mobile_ads_ad_cache_manifest.pb")
            }
        }
    }
}
