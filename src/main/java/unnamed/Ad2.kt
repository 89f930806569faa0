/*
 * Holds one ad's creative, sizing, bitrate, source, survey, pricing and skip data as mutable
 * properties. Each property starts as false, zero or null, so an instance can be created empty and
 * then filled one field at a time. Null in a nullable field means that value was never set. The
 * data class supplies equality, hashing and copy over every constructor property.
 */
package unnamed

data class Ad2(
    var isLinear: Boolean = false,
    var width: Int = 0,
    var height: Int = 0,
    var adId: String? = null,
    var mediaFileUrl: String? = null,
    var clickThroughUrl: String? = null,
    var bitrate: Int? = null,
    var minBitrate: Int? = null,
    var maxBitrate: Int? = null,
    var mimeType: String? = null,
    var adSystemName: String? = null,
    var adSystemVersion: String? = null,
    var advertiserName: String? = null,
    var advertiserId: String? = null,
    var apiFramework: String? = null,
    var creativeAdId: String? = null,
    var creativeId: String? = null,
    var universalAdIdRegistry: String? = null,
    var universalAdIdValue: String? = null,
    var description: String? = null,
    var minSuggestedDuration: Long? = null,
    var surveyUrl: String? = null,
    var surveyType: String? = null,
    var title: String? = null,
    var wrapperAdsCount: Int? = null,
    var codec: String? = null,
    var pricingValue: Long? = null,
    var pricingModel: String? = null,
    var pricingCurrency: String? = null,
    var skippableAfter: Long? = null,
    var skippable: Boolean? = null,
    var duration: Long? = null,
    var dealId: String? = null
) {
    /**
     * Hand-written string form that labels the class "Ad" and prints adId under the key "id", so
     * its text differs from the form the data class would otherwise generate. All other fields
     * keep their own names and declaration order.
     */
    override fun toString(): String =
        "Ad(isLinear=$isLinear, width=$width, height=$height, id=$adId, mediaFileUrl=$mediaFileUrl, " +
            "clickThroughUrl=$clickThroughUrl, bitrate=$bitrate, minBitrate=$minBitrate, maxBitrate=$maxBitrate, " +
            "mimeType=$mimeType, adSystemName=$adSystemName, adSystemVersion=$adSystemVersion, " +
            "advertiserName=$advertiserName, advertiserId=$advertiserId, apiFramework=$apiFramework, " +
            "creativeAdId=$creativeAdId, creativeId=$creativeId, universalAdIdRegistry=$universalAdIdRegistry, " +
            "universalAdIdValue=$universalAdIdValue, description=$description, " +
            "minSuggestedDuration=$minSuggestedDuration, surveyUrl=$surveyUrl, surveyType=$surveyType, " +
            "title=$title, wrapperAdsCount=$wrapperAdsCount, codec=$codec, pricingValue=$pricingValue, " +
            "pricingModel=$pricingModel, pricingCurrency=$pricingCurrency, skippableAfter=$skippableAfter, " +
            "skippable=$skippable, duration=$duration, dealId=$dealId)"
}
