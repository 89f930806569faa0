/*
 * Holds pixel sizes for the guide grid, worked out once from the device type and screen width. A
 * day is 48 half-hour slots. The scroll step is the most whole slots that fit the visible guide
 * area, at least one, and rtlOffset keeps the width left over.
 */
package com.dratatix.tv.lib.view.live

import java.util.Calendar

import unnamed.DeviceUtils
import unnamed.ResourceUtils

object FastChannelUIParams {

    val itemHeight = ResourceUtils.dp(115)
    val spaceWidth = ResourceUtils.dp(5)

    var titleWidth = if (DeviceUtils.isPad()) {
        ResourceUtils.dp(94)
    } else {
        ResourceUtils.dp(164)
    }
        private set
    var timeWidth = 30 * getMinuteWidth()//每半小时的宽度
        private set
    val totalTimeWidth = 48 * timeWidth//一天的宽度
    val showDistance = ResourceUtils.screenWidth() - ResourceUtils.dp(16) - titleWidth -
            spaceWidth//EPG区域显示距离
    var remainder = showDistance / timeWidth
    val scrollDistance: Int//每次滚动的距离
    var rtlOffset: Int//在RTL模式下滚动距离不够的偏移量

    init {
        // Example: showDistance 1000 and timeWidth 330 give remainder 3, scrollDistance 990 and
        // rtlOffset 10. If the area is narrower than one slot, the step is still one slot and
        // rtlOffset stays 0.
        remainder = if (remainder <= 0) 1 else remainder
        scrollDistance = remainder * timeWidth
        rtlOffset = 0
        if (showDistance - scrollDistance > 0) {
            rtlOffset = showDistance - scrollDistance
        }
    }

    fun getMinuteWidth(num: Int = 1) =
        (if (DeviceUtils.isPad()) ResourceUtils.dp(7) else ResourceUtils.dp(11)) * num

    /**
     * Index of the current half-hour slot, 0 to 47; for example, 13:45 gives 27.
     */
    fun getCurrentTimeNum(): Int {
        val now = Calendar.getInstance()
        return now.get(Calendar.HOUR_OF_DAY) * 2 + if (now
                .get(Calendar.MINUTE) >= 30
        ) 1 else 0
    }

}
