/*
 * Product with stream URL, expiry, bookmark mode and offline flag; the mutable fields also take
 * part in equals and hashCode.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ProductDetail

data class DiscoverProductDetailInfo(
    val product: ProductDetail,
    var streamUrl: String?,
    var videoGetExpiredTime: Long,
    var isBookMark: ShortsPlayerMode = ShortsPlayerMode.UNBOOKMARK,
    var isContentOfflineError: Boolean,
)
