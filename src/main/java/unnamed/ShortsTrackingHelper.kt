/*
 * Collects shorts-video tracking data from a VideoAnalyticsTracker in two shapes. One is an Event
 * whose custom variables are filled by addDimensions; the other is an ordered map keyed by
 * snake_case names. Both read the bean that tracker.buildGtmBean() returns, with fixed strings
 * mixed in for some dimensions. The tracker's source picks the screen referrer and the screen. A
 * separate lookup walks up a view tree to the nearest tagged ViewModelStoreOwner.
 */
package unnamed

import android.view.View
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.lifecycle.ViewModelStoreOwner
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.obmemex.media.data.tracking.mapping.CustomVariables
import com.obmemex.media.data.tracking.mapping.Event
import com.gallelio.pad.R
import com.gallelio.tracking.bean.VideoGTMBean

open class ShortsTrackingHelper : ShutdownableService {

    companion object {

        /**
         * Checks the view, then its parent (or view-tree disjoint parent), and so on. The first
         * view tagged with view_tree_view_model_store_owner wins. Returns null once the chain
         * reaches something that is not a View.
         */
        fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? {
            var v: View? = view
            while (v != null) {
                // A tag of another type counts as no tag: the cast gives null and the walk moves
                // on to the parent.
                val owner = v.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
                if (owner != null) return owner
                v = v.getParentOrViewTreeDisjointParent() as? View
            }
            return null
        }
        /**
         * The Event comes back with its customVariables already filled by addDimensions; nothing
         * else on it is set here.
         */
        fun buildEvent(tracker: VideoAnalyticsTracker): Event {
            val event = Event()
            addDimensions(tracker,event.customVariables)
            return event
        }

        fun buildVideoGtmMap(tracker: VideoAnalyticsTracker): LinkedHashMap<String, Any?> {
            // linkedMapOf keeps insertion order, so iteration yields the 20 keys as written,
            // product_id first and completion_rate last. Values are stored as the bean holds them,
            // nulls included, without toString.
            val map = linkedMapOf<String, Any?>()

            val gtm: VideoGTMBean = tracker.buildGtmBean()
            map["product_id"] = gtm.productId
            map["episode_no"] = gtm.episodeNo
            map["episode_resolution"] = gtm.episodeResolution
            map["series_id"] = gtm.seriesId
            map["series_name"] = gtm.seriesName
            map["category_id"] = gtm.categoryId
            map["category_name"] = gtm.categoryName
            map["video_type"] = gtm.videoType
            map["content_level"] = gtm.contentLevel
            map["episode_duration"] = gtm.episodeDuration
            map["play_mode"] = gtm.playMode
            // The key is screen_mode, but the value comes from the bean's screenModel field.
            map["screen_mode"] = gtm.screenModel
            map["screen_referrer"] = gtm.screenReferrer
            map["content_group"] = gtm.contentGroup
            map["grid_id"] = gtm.gridId
            map["grid_name"] = gtm.gridName
            map["latest_product_id"] = gtm.latestProductId
            map["next_episode_product_id"] = gtm.nextEpisodeProductId
            map["current_timeline"] = gtm.currentTimeline
            map["completion_rate"] = gtm.completionRate

            return map
        }

        fun addDimensions(tracker: VideoAnalyticsTracker, vars: CustomVariables) {
            // buildGtmBean is called here and again in buildVideoGtmMap, so each method reads from
            // its own call.
            val gtm = tracker.buildGtmBean()
            vars.addDimension(Dimension.SCREEN_MODE, "landscape")
            // Only FOR_YOU and MD_VOD add a referrer, so any other source adds no SCREEN_REFERRER
            // dimension. For example, MD_VOD gives Screen.SHORTS_PLAYER.value, while resolveScreen
            // returns SHORTS_PLAYER for every source other than FOR_YOU.
            when (tracker.source) {
                DiscoverTab.FOR_YOU -> {
                    vars.addDimension(Dimension.SCREEN_REFERRER, Screen.SHORTS_FOR_YOU.value)
                }
                DiscoverTab.MD_VOD -> {
                    vars.addDimension(Dimension.SCREEN_REFERRER, Screen.SHORTS_PLAYER.value)
                }
                else -> {}
            }
            vars.addDimension(Dimension.EPISODE_RESOLUTION, gtm.episodeResolution)
            // Numeric-looking fields are passed through toString: duration, timeline, time spent,
            // data usage, heartbeat interval, accum page and ad duration. The remaining fields are
            // passed directly.
            vars.addDimension(Dimension.EPISODE_DURATION, gtm.episodeDuration.toString())
            vars.addDimension(Dimension.EPISODE_THUMBNAIL_URL, gtm.episodeThumbnailUrl)
            vars.addDimension(Dimension.VIDEO_SERIES_ID, gtm.seriesId)
            vars.addDimension(Dimension.VIDEO_SERIES_NAME, gtm.seriesName)
            vars.addDimension(Dimension.VIDEO_PRODUCT_ID, gtm.productId)
            vars.addDimension(Dimension.VIDEO_PRODUCT_EPISODE, gtm.episodeNo)
            vars.addDimension(Dimension.VIDEO_CATEGORY_ID, gtm.categoryId)
            vars.addDimension(Dimension.VIDEO_CATEGORY_NAME, gtm.categoryName)
            // Play mode is always the fixed value remote here, whereas buildVideoGtmMap takes
            // play_mode from the bean.
            vars.addDimension(Dimension.VIDEO_PLAY_MODE, "remote")
            vars.addDimension(Dimension.VIDEO_PLAYER_SESSION_ID, gtm.videoSessionId)
            vars.addDimension(Dimension.VIDEO_TIME, gtm.currentTimeline.toString())
            vars.addDimension(Dimension.VIDEO_TOTAL_EPISODES, gtm.totalEpisode)
            vars.addDimension(Dimension.VIDEO_LATEST_PRODUCT_ID, gtm.latestProductId)
            vars.addDimension(Dimension.VIDEO_NEXT_EPISODE_PRODUCT_ID, gtm.nextEpisodeProductId)
            vars.addDimension(Dimension.PREMIUM_ONLY, gtm.contentLevel)
            vars.addDimension(Dimension.CONTENT_THUMB_URL, gtm.seriesThumbnailUrl)
            vars.addDimension(Dimension.PLAY_DURATION, gtm.currentTimespent.toString())
            vars.addDimension(Dimension.DATA_CONSUMED, gtm.dataUsage.toString())
            vars.addDimension(Dimension.CONTENT_CP, gtm.cpName)
            vars.addDimension(Dimension.CONTENT_DRM, gtm.drm)
            vars.addDimension(Dimension.CONTENT_GENRE, gtm.contentGenre)
            vars.addDimension(Dimension.CONTENT_SUB_GENRE, gtm.contentSubGenre)
            vars.addDimension(Dimension.CONTENT_TYPE, gtm.contentType)
            vars.addDimension(Dimension.CONTENT_ENTRY, gtm.contentEntry)
            vars.addDimension(Dimension.VIDEO_TYPE, gtm.videoType)
            vars.addDimension(Dimension.HEARTBEAT_INTERVAL, gtm.heartbeatInterval.toString())
            vars.addDimension(Dimension.ACCUM_VV_PAGE, gtm.accumVvPage.toString())
            vars?.addDimension(Dimension.SCREEN_MODE, gtm.screenModel)
            vars?.addDimension(Dimension.ITEM_MODEL_TYPE, gtm.itemModelType)
            vars?.addDimension(Dimension.ITEM_POSITION, gtm.itemPosition)
            val adBean = gtm.videoAd
            // Ad dimensions are added only when the bean carries a videoAd; without one, none of
            // the AD_ keys are added.
            if (adBean != null) {
                vars.addDimension(Dimension.AD_LIFE_ID, "")
                vars.addDimension(Dimension.AD_SYSTEM, adBean.adSystem)
                vars.addDimension(Dimension.AD_DURATION, adBean.adDuration.toString())
                vars.addDimension(Dimension.AD_HEIGHT, adBean.adHeight)
                vars.addDimension(Dimension.AD_WIDTH, adBean.adWidth)
                vars.addDimension(Dimension.AD_TITLE, adBean.adTitle)
                vars.addDimension(Dimension.AD_ID, adBean.adId)
                vars.addDimension(Dimension.AD_SPACE_ID, adBean.adSpaceId)
                vars.addDimension(Dimension.AD_TYPE, "")
            }
        }

        /**
         * FOR_YOU maps to SHORTS_FOR_YOU; every other source maps to SHORTS_PLAYER.
         */
        fun resolveScreen(tracker: VideoAnalyticsTracker): Screen {
            return if (tracker.source == DiscoverTab.FOR_YOU) Screen.SHORTS_FOR_YOU else Screen.SHORTS_PLAYER
        }
    }

    /**
     * Always true, and shutdown does nothing, since the class holds no instance state.
     */
    override val isRunning: Boolean
        get() = true

    override fun shutdown() {}
}
