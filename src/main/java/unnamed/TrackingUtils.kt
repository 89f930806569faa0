/*
 * Copies UTM tracking values into both TrackingDimensions2 and the global dimension fields, first
 * from the stored notification info and then from a deep-link Uri whose query parameters override
 * those values one by one. transform turns a string into the decimal text of its hashCode.
 */
package unnamed

import android.net.Uri
import com.obmemex.media.data.tracking.constants.GlobalDimension
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions

class TrackingUtils : StringTransformer {

    /**
     * For example "a" has hashCode 97 and becomes "97"; the result can be negative.
     */
    override fun transform(s: String): String {
        return s.hashCode().toString()
    }

    companion object {
        @JvmStatic
        fun onInstallReferrer(uri: Uri?, deeplinkType: Int) {
            // Only deep-link types 0, 2, 101, 102 and 104 apply UTM values; type 3 or -1 leaves
            // every dimension untouched.
            if (deeplinkType != -1 && (deeplinkType == 0 || deeplinkType == 2 || deeplinkType == 104 || deeplinkType == 101 || deeplinkType == 102)) {
                applyNotificationUtm(uri)
            }
        }

        /**
         * Notification values are written first, so Uri values applied afterwards win wherever
         * both are present.
         */
        @JvmStatic
        fun applyNotificationUtm(uri: Uri?) {
            // Each of the five fields is written when there is no notification info, as an empty
            // string, or when the info has that field, as its value; info whose field is null
            // leaves the earlier dimension value in place.
            if (AnalyticsReporter.notificationInfo.let { it == null || it.getUtm_source() != null }) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_SOURCE,
                    AnalyticsReporter.notificationInfo?.getUtm_source() ?: ""
                )
                // The same value goes to both targets, so the two stay in step for each field
                // written.
                ViuFAGlobalDimensions.utmSource = AnalyticsReporter.notificationInfo?.getUtm_source() ?: ""
            }

            if (AnalyticsReporter.notificationInfo.let { it == null || it.getUtm_campaign() != null }) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_CAMPAIGN,
                    AnalyticsReporter.notificationInfo?.getUtm_campaign() ?: ""
                )
                ViuFAGlobalDimensions.utmCampaign = AnalyticsReporter.notificationInfo?.getUtm_campaign() ?: ""
            }

            if (AnalyticsReporter.notificationInfo.let { it == null || it.getUtm_medium() != null }) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_MEDIUM,
                    AnalyticsReporter.notificationInfo?.getUtm_medium() ?: ""
                )
                ViuFAGlobalDimensions.utmMedium = AnalyticsReporter.notificationInfo?.getUtm_medium() ?: ""
            }
            if (AnalyticsReporter.notificationInfo.let { it == null || it.getUtm_term() != null }) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_TERM,
                    AnalyticsReporter.notificationInfo?.getUtm_term() ?: ""
                )
                ViuFAGlobalDimensions.utmTerm = AnalyticsReporter.notificationInfo?.getUtm_term() ?: ""
            }

            if (AnalyticsReporter.notificationInfo.let { it == null || it.getUtm_content() != null }) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_CONTENT,
                    AnalyticsReporter.notificationInfo?.getUtm_content() ?: ""
                )
                ViuFAGlobalDimensions.utmContent = AnalyticsReporter.notificationInfo?.getUtm_content() ?: ""
            }
            // A null uri leaves the notification values as written.
            if (uri != null) applyUriUtm(uri)
        }

        /**
         * Can be called alone to overlay Uri values on whatever is already set.
         */
        @JvmStatic
        fun applyUriUtm(uri: Uri) {
            // A parameter missing from the Uri keeps whatever the notification step or an earlier
            // call wrote, so a link with only utm_source changes just the source.
            if (uri.getQueryParameter("utm_source") != null) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_SOURCE,
                    uri.getQueryParameter("utm_source")
                )
                ViuFAGlobalDimensions.utmSource = uri.getQueryParameter("utm_source")
            }
            if (uri.getQueryParameter("utm_campaign") != null) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_CAMPAIGN,
                    uri.getQueryParameter("utm_campaign")
                )
                ViuFAGlobalDimensions.utmCampaign = uri.getQueryParameter("utm_campaign")
            }
            if (uri.getQueryParameter("utm_medium") != null) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_MEDIUM,
                    uri.getQueryParameter("utm_medium")
                )
                ViuFAGlobalDimensions.utmMedium = uri.getQueryParameter("utm_medium")
            }
            if (uri.getQueryParameter("utm_term") != null) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_TERM,
                    uri.getQueryParameter("utm_term")
                )
                ViuFAGlobalDimensions.utmTerm = uri.getQueryParameter("utm_term")
            }
            if (uri.getQueryParameter("utm_content") != null) {
                TrackingDimensions2.setDimensionString(
                    GlobalDimension.UTM_CONTENT,
                    uri.getQueryParameter("utm_content")
                )
                ViuFAGlobalDimensions.utmContent = uri.getQueryParameter("utm_content")
            }
        }
    }
}
