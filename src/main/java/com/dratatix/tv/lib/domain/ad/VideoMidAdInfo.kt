/*
 * Describes one mid-roll ad break: its ViuAd list, time, position and whether it has been shown.
 */
package com.dratatix.tv.lib.domain.ad

import com.dratatix.tv.lib.function.videoad.ViuAd

data class VideoMidAdInfo(
    var isMidAdShow: Boolean = false,
    val midAdList: MutableList<ViuAd> = mutableListOf(),
    val adTime: Int = 0,
    val position: Int = 0
)
