/*
 * Holds one VideoGTMBean and fills it from playback callbacks; buildGtmBean completes it with
 * listing data, page count and heartbeat interval and returns that same instance.
 */
package unnamed

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.gallelio.tracking.bean.VideoGTMBean

class VideoAnalyticsTracker {
    var completionRate = 0
    /**
     * Must be assigned before buildGtmBean, which reads it on every call; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var source: DiscoverTab
    var isPlaybackStarted = false
    val gtmBean = VideoGTMBean()

    /**
     * 补全并返回 gtmBean
     */
    fun buildGtmBean(): VideoGTMBean {
        if (source == DiscoverTab.MD_VOD) {
            // Grid fields are copied only when the bean's episode number string matches the
            // current playIndex, such as episodeNo "3" with playIndex 3.
            if (gtmBean.episodeNo == FullscreenHelper.playIndex.toString()) {
                gtmBean.listingId = FullscreenHelper.gridId
                gtmBean.listingName = FullscreenHelper.gridName
                gtmBean.gridId = FullscreenHelper.gridId
                gtmBean.gridName = FullscreenHelper.gridName
                gtmBean.gridPosition = FullscreenHelper.gridPosition
                gtmBean.gridModelType = FullscreenHelper.gridModelType
            }
            gtmBean.contentEntry = FullscreenHelper.contentEntry
            gtmBean.screenReferrer = FullscreenHelper.screenReferrer
        }

        gtmBean.accumVvPage = PageCounter.getAccumVvPage(source.source)
        gtmBean.heartbeatInterval = getHeartbeatInterval()

        return gtmBean
    }

    fun setDataUsage(dataUsage: Long) {
        // Negative usage is recorded as 0; values above Int.MAX_VALUE wrap when narrowed by toInt.
        gtmBean.dataUsage = if (dataUsage < 0) 0 else dataUsage.toInt()
    }

    fun updateResolution(videoQuality: VideoQuality?) {
        videoQuality?.run {
            // The height is used as the label, so a height of 1080 gives "1080p". A null quality
            // leaves the label unchanged.
            gtmBean.episodeResolution = "${height}p"
        }
    }

    fun updateSubtitleStatus(status: String) {
        gtmBean.subtitleStatus = status
    }
}
