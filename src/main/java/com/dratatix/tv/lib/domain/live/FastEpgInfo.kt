/*
 * Holds a program guide per channel, and for each channel a list of episodes, as mutable nullable
 * fields with defaults so any property can be left unset. The fields prefixed temp are not filled
 * by any code here and keep their defaults until assigned.
 */
package com.dratatix.tv.lib.domain.live

import com.dratatix.tv.lib.domain.BasePageInfo

/**
 * Generated equals, hashCode and copy use only data, not properties inherited from BasePageInfo.
 */
data class FastEpgInfo(
    var data: ArrayList<EpgData>? = null
) : BasePageInfo() {

    data class EpgData(
        var channel_id: String? = null,
        var episodes: ArrayList<Episodes>? = null,

        var tempChannelName: String? = null,
        var tempChannelIcon: String? = null,
        var tempChannelType: Int? = null,
        var tempEpgIsEmpty: Boolean = false
    ) {

        /**
         * Times stay strings here; the temp numbers start at 0 and tempAvailable starts true.
         */
        data class Episodes(
            var product_id: String? = null,
            var product_language_id: String? = null,
            var series_id: String? = null,
            var series_name: String? = null,
            var episode_number: String? = null,
            var episode_title: String? = null,
            var start_time: String? = null,
            var end_time: String? = null,

            var tempStartTime: String? = null,
            var tempEndTime: String? = null,
            var tempDuration: Int = 0,
            var tempStartDistance: Int = 0,
            var tempEndDistance: Int = 0,
            var tempDurationDistance: Int = 0,
            var tempAvailable: Boolean = true
        )
    }
}
