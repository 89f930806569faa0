/*
 * Models one VAST InLine ad element with its identifiers, ad system, error, impression and
 * creative lists, pricing, verification and advertiser data, and implements VastElement by
 * exposing its sequence.
 */
package unnamed

import java.util.ArrayList

data class VastInline(
    val inlineId: String?,
    val conditionalAd: Boolean?,
    val sequence: Int?,
    val adSystem: AdSystem,
    val errors: ArrayList<VastError>,
    val pricing: Pricing?,
    val impressions: ArrayList<Impression>,
    val creatives: ArrayList<Creative>,
    val adTitle: String,
    val description: String?,
    val adType: AdType?,
    val viewableImpression: ViewableImpression?,
    val adVerifications: List<AdVerification>,
    val adServingId: String?,
    val advertiser: Advertiser?,
    val expires: Int?,
    val adParameters: AdParameters?
) : VastElement {
    /**
     * Passes the nullable sequence through unchanged.
     */
    override fun getSequenceValue(): Int? = sequence

    override fun toString(): String {
        // Labels the type InLine and prints inlineId as id, so the output differs from the default
        // data class names.
        return "InLine(id=" + inlineId + ", conditionalAd=" + conditionalAd + ", sequence=" + sequence +
            ", adSystem=" + adSystem + ", errors=" + errors + ", pricing=" + pricing +
            ", impressions=" + impressions + ", creatives=" + creatives + ", adTitle=" + adTitle +
            ", description=" + description + ", adType=" + adType +
            ", viewableImpression=" + viewableImpression + ", adVerifications=" + adVerifications +
            ", adServingId=" + adServingId + ", advertiser=" + advertiser + ", expires=" + expires +
            ", adParameters=" + adParameters + ")"
    }
}
