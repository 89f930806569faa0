/*
 * Immutable holder for a creative's ids, sequence, linear part, universal ad ids and companion
 * ads.
 */
package unnamed

data class WrapperCreative(
    val id: String?,
    val adId: String?,
    val sequence: Int?,
    val linear: WrapperLinear?,
    val universalAdId: ArrayList<*>,
    val companionAds: List<*>
)
