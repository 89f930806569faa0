/*
 * A ListenerRegistry of AdAnalyticsEvent that also exposes module information, a nullable enabled
 * flag and release().
 */
package unnamed

import com.bitmovin.analytics.data.AdModuleInformation

interface BitmovinAdModule : ListenerRegistry<AdAnalyticsEvent> {

    val moduleInformation: AdModuleInformation
    val isEnabled: Boolean?

    fun release()
}
