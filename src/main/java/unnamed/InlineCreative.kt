/*
 * Data holder for one inline ad creative: its ids, sequence number, optional linear part,
 * universal ad ids and companion ads; the two collections are non-null but untyped.
 */
package unnamed

data class InlineCreative(
    val id: String?,
    val adId: String?,
    val sequence: Int?,
    val linear: InlineLinear?,
    val universalAdId: ArrayList<*>,
    val companionAds: List<*>
) {
    override fun toString(): String {
        return "InlineCreative(id=$id, adId=$adId, sequence=$sequence, linear=$linear, universalAdId=$universalAdId, companionAds=$companionAds)"
    }
}
