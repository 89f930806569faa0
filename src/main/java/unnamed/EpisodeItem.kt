package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ProductInfo

/**
 * One episode on the micro-drama player: its number, its product (null until the page holding it
 * is fetched) and its playback key (the stream URL, its load status and expiry).
 */
class EpisodeItem(val episodeNumber: Int, var product: ProductInfo? = null) {
    var streamUrl: String? = null
    var status: LoadStatus = LoadStatus.NONE
    var expireTime: Long = 0L
    var needRefresh: Boolean = false
}
