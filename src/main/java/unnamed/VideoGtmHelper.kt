/*
 * Tracking helpers that keep playback state in file-level variables and write it into the
 * VideoGTMBean that GtmBeanFactory.getBean returns for a page type. Update functions fill
 * progress, live offset, duration, series, ad and play-mode fields, and the reset functions swap a
 * bean for a new empty VideoGTMBean. Heartbeat intervals come from remote-config JSON parsed by
 * Gson when first needed and cached in heartbeatConfig and liveHeartbeatConfig.
 */
@file:JvmName("VideoGtmHelper")

package unnamed

import android.text.TextUtils
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.DemandPageInfo
import com.dratatix.tv.lib.domain.controller.LShapeAdInfo
import com.gallelio.tracking.bean.AdGTMBean
import com.gallelio.tracking.bean.VideoGTMBean
import java.lang.reflect.Type

/**
 * Cleared by resetPlayerBean; while it is false, isTrailerOfSameProduct answers false.
 */
var trailerActive: Boolean = false
var currentChannelId: String? = null
/**
 * Holds the last percentage computed by updatePlaybackProgress, which sets it to 0 before each
 * computation.
 */
var completionRate: Int=0

/**
 * The listing (grid) a product was opened from, kept for the next player page's bean: the
 * product's id, the grid's id and name. The page clears them once used.
 */
@JvmField
var listingProductId: Int? = null
@JvmField
var listingId: Int? = null
@JvmField
var listingName: String? = null


/**
 * 根据用户等级获取心跳间隔
 */
var heartbeatConfig: HashMap<String, Double>? = null
/**
 * Keyed by user level as text, with "999" as fallback; values are Double because Gson reads JSON
 * numbers in an untyped map as Double.
 */
var liveHeartbeatConfig: HashMap<String, Double>? = null
private var heartbeatInterval: Int? = null

private var liveHeartbeatInterval: Int? = null
/**
 * The JSON is parsed only while the cache is null or empty, so a non-empty map is kept for the
 * life of the process. Lookup goes user level, then "999", then 30: with {"2":60.0,"999":45.5},
 * level 2 gets 60, level 5 gets 45, and a map with neither key gives 30.
 */
fun getHeartbeatInterval(): Int {
    if (heartbeatConfig == null || heartbeatConfig!!.isEmpty()) {
        if (!TextUtils.isEmpty(RemoteConfigManager2.INSTANCE.heartbeatJson)) {
            try {
                heartbeatConfig =
                    Gson().fromJson<Any>(
                        RemoteConfigManager2.INSTANCE.heartbeatJson,
                        HashMap::class.java as Type
                    ) as HashMap<String, Double>?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val userLevel = UserUtils.getUserLevel().toString()
    // A value that is not a number fails its cast inside runCatching, which then also yields 30.
    return runCatching {
        (heartbeatConfig?.get(userLevel) ?: heartbeatConfig?.get("999"))?.toInt()
            ?: 30
    }.getOrDefault(30)
}

/**
 * 根据用户等级获取直播心跳间隔（type=4）
 */
fun getLiveHeartbeatInterval(): Int {
    // Same steps as getHeartbeatInterval, but read from heartbeatLiveJson into its own cache, so
    // live and normal intervals can differ per level.
    if (liveHeartbeatConfig == null || liveHeartbeatConfig!!.isEmpty()) {
        if (!TextUtils.isEmpty(RemoteConfigManager2.INSTANCE.heartbeatLiveJson)) {
            try {
                liveHeartbeatConfig =
                    Gson().fromJson<Any>(
                        RemoteConfigManager2.INSTANCE.heartbeatLiveJson,
                        HashMap::class.java as Type
                    ) as HashMap<String, Double>?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val userLevel = UserUtils.getUserLevel().toString()
    return runCatching {
        (liveHeartbeatConfig?.get(userLevel) ?: liveHeartbeatConfig?.get("999"))?.toInt()
            ?: 30
    }.getOrDefault(30)
}

/**
 * Returns false whenever FastChannelDataManager's channel id differs from the one cached for key,
 * and caches the new id; ids A, A, B give false, true, false. With no entry and a null id, the
 * first call already returns true.
 */
fun isSameChannel(key: String): Boolean {
    if (!TextUtils.equals(FastChannelDataManager.INSTANCE.channelId,channelIdCache[key])) {
        channelIdCache[key] = FastChannelDataManager.INSTANCE.channelId
        return false
    }
    return true
}

fun isHomeOrLive(pageType: Int): Boolean{
    return (pageType == DiscoverTab.HOME_LIVE.source) || (pageType == DiscoverTab.LIVE.source)
}

/**
 * TextUtils.equals counts two null product ids as equal.
 */
fun isTrailerOfSameProduct(pageType: Int): Boolean{
    if (pageType == DiscoverTab.TRAILER.source && trailerActive) {
        GtmBeanFactory.trailerBean
        GtmBeanFactory.playerBean
        if (TextUtils.equals(
                GtmBeanFactory.trailerBean.productId,
                GtmBeanFactory.playerBean.productId
            )
        ) {
            return true
        }
    }
    return false
}

fun isTrailerSource(pageType: Int): Boolean{
    return pageType == DiscoverTab.HOME_TRAILER.source || pageType == DiscoverTab.TRAILER.source
}

fun resetDemandBean(){
    GtmBeanFactory.demandBean = VideoGTMBean()
}
fun resetTrailerBean(){
    GtmBeanFactory.trailerBean=VideoGTMBean()
}
fun resetHomeBean(){
    GtmBeanFactory.homeBean=VideoGTMBean()
}

fun resetLiveBean(){
    GtmBeanFactory.liveBean = VideoGTMBean()

}
fun resetPlayerBean() {
    trailerActive = false
    GtmBeanFactory.playerBean=VideoGTMBean()
}

/**
 * For either trailer source, both trailer beans get the trailer counter, replacing the value just
 * written to the caller's bean.
 */
fun updateAccumVvPage(pageType: Int) {
    val currentVvPage = PageCounter.getAccumVvPage(pageType)
    GtmBeanFactory.getBean(pageType).accumVvPage = currentVvPage
    if (isTrailerSource(pageType)) {
        val lastSource = PageCounter.getTrailerAccumVvPage(pageType)
        if (isTrailerSource(pageType)) {
            GtmBeanFactory.getBean(DiscoverTab.HOME_TRAILER.source).accumVvPage = lastSource
            GtmBeanFactory.getBean(DiscoverTab.TRAILER.source).accumVvPage = lastSource
            return
        }
        GtmBeanFactory.getBean(pageType).accumVvPage = lastSource
    }
}

fun updatePlaybackProgress(pageType: Int, currentTimeline: Long, currentTimespent: Long) {
    val video = GtmBeanFactory.getBean(pageType)
    // The timeline is divided by 1000 and truncated, so 12,345 becomes 12; negative results become
    // 0.
    video.currentTimeline =
        if (currentTimeline / 1000 < 0) 0 else (currentTimeline / 1000).toInt()
    video.currentTimespent =
        if (currentTimespent < 0) 0 else currentTimespent.toInt()
    completionRate = 0
    try {
        // Percentage of ContentWindowState's duration, truncated: 30,000 of 120,000 gives 25, and
        // a negative result is raised to 0.
        completionRate =
            (currentTimeline * 1.0 / ContentWindowState.INSTANCE.duration * 100.0).toInt()

        if (completionRate < 0) {
            completionRate = 0
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    video.completionRate = completionRate

}

/**
 * The live players' once-a-second tick: the stream's live offset (whole seconds) goes into the
 * bean of the place that plays it.
 */
fun updateLiveOffset(pageType: Int, liveOffset: Double) {
    // toInt truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
    GtmBeanFactory.getBean(pageType).currentLiveOffset = liveOffset.toInt()
}

fun updateEpisodeDuration(pageType: Int, episodeDuration: Long) {

    val video = GtmBeanFactory.getBean(pageType)
    // A zero or negative duration leaves the bean's previous value in place.
    if (episodeDuration > 0) {
        video.episodeDuration =
            if (episodeDuration < 0) 0 else episodeDuration.toInt()
    }
}

/**
 * Always writes the DEMAND bean, taking series and category from DemandContentHolder and product,
 * episode and thumbnail from currentData; null names and a null URL become empty strings.
 */
fun fillSeriesInfo(currentData: DemandPageInfo.Data.Series.Product) {
    val demandBean = GtmBeanFactory.getBean(DiscoverTab.DEMAND.source)
    demandBean.seriesId = SafeStrings.toSafeString(DemandContentHolder.INSTANCE.seriesId)
    demandBean.seriesName = DemandContentHolder.INSTANCE.seriesName ?: ""
    demandBean.productId = SafeStrings.toSafeString(currentData.product_id)
    demandBean.episodeNo = SafeStrings.toSafeString(currentData.number)
    demandBean.categoryId = SafeStrings.toSafeString(DemandContentHolder.INSTANCE.categoryId)
    demandBean.categoryName = DemandContentHolder.INSTANCE.categoryName ?: ""
    demandBean.episodeThumbnailUrl = currentData.series_cover_landscape_image_url ?: ""
}

/**
 * Creates the ad bean on first use, then rewrites every field on each call, so nothing from an
 * earlier ad survives.
 */
fun fillLShapeAd(pageType: Int, info: LShapeAdInfo) {
    val bean: VideoGTMBean = GtmBeanFactory.getBean(pageType)

    if (bean.lShapeAd == null) {
        bean.lShapeAd = AdGTMBean()
    }
    val ad: AdGTMBean? = bean.lShapeAd
    if (ad != null) {
        ad.adSystem = ""
        ad.adDuration = info.timeDuration
        ad.adWidth = ""
        ad.adHeight = ""
        ad.adId = ""
        ad.adTitle = ""
        ad.adRequestUrl = ""
        ad.adUrl = ""
        // An account of 123 and a unit of "x" give "/123/x".
        ad.adSpaceId = "/" + AdConfigCache.getAdAccount() + "/" + info.adUnit
        ad.adFormat = "l_shape"
    }
}

/**
 * Same reuse and full rewrite as fillLShapeAd, with a zero duration and adSpaceId stored as given.
 */
fun fillPauseAd(pageType: Int, adSpaceId: String) {
    val bean: VideoGTMBean = GtmBeanFactory.getBean(pageType)
    if (bean.pauseAd == null) {
        bean.pauseAd = AdGTMBean()
    }
    val ad: AdGTMBean? = bean.pauseAd
    if (ad != null) {
        ad.adSystem = ""
        ad.adDuration = 0
        ad.adWidth = ""
        ad.adHeight = ""
        ad.adId = ""
        ad.adTitle = ""
        ad.adRequestUrl = ""
        ad.adUrl = ""
        ad.adSpaceId = adSpaceId
        ad.adFormat = "pause"
    }
}

/**
 * Casting outranks offline: when both are true, the result is "casting".
 */
fun setPlayMode2(pageType: Int, isOffline: Boolean, isCasting: Boolean) {
    val playMode = when {
        isCasting -> "casting"
        isOffline -> "offline"
        else -> "online"
    }
    GtmBeanFactory.getBean(pageType).playMode = playMode
}

/** 频道ID变化去重缓存 */
private val channelIdCache = HashMap<String, String?>()
