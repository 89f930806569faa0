package unnamed

/**
 * The episode's values AdRequestController puts into an ad tag's cust_params.
 */
data class AdTargetingParams(
    val seriesId: String?,
    val productId: String?,
    val category: String?,
    val cpName: String?,
    val contentLanguage: String?,
)
