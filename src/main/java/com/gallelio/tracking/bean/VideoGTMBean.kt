package com.gallelio.tracking.bean

/**
 * 视频播放事件参数。
 */
data class VideoGTMBean(
    /** 产品 ID */
    var productId: String = "",
    var contentGroup: String = "",
    var screenGroup: String = "",
    var listingId: String = "",
    var listingName: String = "",
    /** Page tag ID */
    var tagId: String = "",
    /** Page tag name */
    var tagName: String = "",
    /** 系列 ID */
    var seriesId: String = "",
    /** 系列名称 */
    var seriesName: String = "",
    var categoryId: String = "",
    var categoryName: String = "",
    /** 集数 */
    var episodeNo: String = "",
    /** 集数时长 */
    var episodeDuration: Int = 0,
    /** 当前集截图地址 */
    var episodeThumbnailUrl: String = "",
    /** 系列的截图地址 */
    var seriesThumbnailUrl: String = "",
    /** 总集数 */
    var totalEpisode: String = "",
    var contentLevel: String = "",
    var latestProductId: String = "",
    var nextEpisodeProductId: String = "",
    var videoType: String = "",
    var videoAd: AdGTMBean? = AdGTMBean(),
    var infoLineAd: AdGTMBean? = AdGTMBean(),
    var overlayAd: AdGTMBean? = AdGTMBean(),
    var lShapeAd: AdGTMBean? = AdGTMBean(),
    var pauseAd: AdGTMBean? = AdGTMBean(),
    var gridId: String = "",
    var gridName: String = "",
    var gridPosition: String = "",
    var gridModelType: String = "",
    /** 数据使用量 */
    var dataUsage: Int = 0,
    var playMode: String = "",
    /** video session id */
    var videoSessionId: String = "",
    /** 心跳时间间隔 */
    var heartbeatInterval: Int = 0,
    /** 播放进度时间戳 */
    var currentTimeline: Int = 0,
    /** 当前播放时长 */
    var currentTimespent: Int = 0,
    var completionRate: Int = 0,
    var episodeResolution: String = "",
    var playlistOrder: String = "",
    var accumVvPage: Int = 1,
    var contentEntry: String = "",
    var needContentWindow: String = "",
    var contentLanguage: String = "",
    var contentGenre: String = "",
    var contentSubGenre: String = "",
    var contentType: String = "",
    /** 播放地址 */
    var videoUrl: String = "",
    var cpName: String = "",
    var drm: String = "",
    var playListOrder: String = "",
    var screenModel: String = "",
    var screenReferrer: String = "",
    /** 频道 ID */
    var channelId: String = "",
    /** 频道名称 */
    var channelName: String = "",
    /** 频道封面 */
    var channelThumbnailUrl: String = "",
    var channelType: String = "0",
    var currentLiveOffset: Int = 0,
    var subtitleStatus: String = "",
    /** 可用字幕语言列表 */
    var availableSubtitleLanguages: String = "",
    var itemModelType: String = "",
    var itemPosition: String = "",
)
