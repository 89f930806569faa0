package unnamed

import android.os.SystemClock
import java.util.UUID

/**
 * Tracking context of the current play: its instance id (which replies are matched against), the
 * referrer that led to it and the partner trigger point.
 */
object PartnerTrackingConfig {
    @JvmField var instanceID: String? = null
    @JvmField var referrer: String? = null
    @JvmField var partner_trigger_point: String? = null
    @JvmField var splashAdLifeId: String? = null
    @JvmField var splashAdSpaceId: String? = null
    @JvmField var splashAdType: String? = null
    @JvmField var splashAdPageClassName: String? = null
    @JvmField var splashAdWidth: Int = 0
    @JvmField var splashAdHeight: Int = 0
    @JvmField var splashAdLoadedTime: Long = 0

    /** Starts a new play instance with a fresh id; referrer and trigger point stay. */
    @JvmStatic
    fun reSet() {
        instanceID = StringUtils.digest(
            UUID.randomUUID().toString() + SystemClock.currentThreadTimeMillis() + Math.random()
        )
    }
}
