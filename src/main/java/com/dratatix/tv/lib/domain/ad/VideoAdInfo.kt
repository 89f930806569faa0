/*
 * Holds one video's mutable ad state: the raw Ott.Ad list, ViuAd entries, pre-roll and mid-roll
 * groups, ad and VMAP flags, a status string that starts as AdInfoManager.AD_NA, and begin and end
 * times.
 */
package com.dratatix.tv.lib.domain.ad

import com.dratatix.tv.lib.domain.Ott
import com.dratatix.tv.lib.function.videoad.ViuAd
import unnamed.AdInfoManager

data class VideoAdInfo(
    var adList: MutableList<Ott.Ad>? = null,
    val adUrlList: MutableList<ViuAd> = mutableListOf(),
    // 整个视频的PreAd
    var preAdList: MutableList<ViuAd>? = null,
    // 中插广告的List
    val midAdBeanList: MutableList<VideoMidAdInfo> = mutableListOf(),
    var isAd: Boolean = false,
    var isPreAd: Boolean = false,
    var isVmapAd: Boolean = false,
    var isVmapPostAd: Boolean = false,
    var adStatus: String = AdInfoManager.AD_NA,
    var adBeginTime: Long = 0,
    var adEndTime: Long = 0
)
