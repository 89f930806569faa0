/*
 * Computes the width used for the cast dialogs: the smaller of 320/360 of the best screen width
 * and the value LogUtils.dpToPx returns for 320. For example, a screen width of 720 gives 640 as
 * the first candidate.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import unnamed.ResourceUtils
import android.content.Context
import unnamed.BaseApplication
import unnamed.LogUtils

object ChromeCastMediaDialogHelper {
    fun getDialogWidth(context: Context): Int {
        val screenWidth: Int = bestScreenWidth()
        return Math.min(
            (screenWidth * 320.0f / 360.0f).toInt(),
            LogUtils.dpToPx(
                context,
                320.0f
            )
        )
    }

    private fun bestScreenWidth(): Int {
        val displaySize: IntArray? = BaseApplication.getScreenSize()
        // Index 1 of the screen size array is taken as the display width; the smaller of it and
        // ResourceUtils' screen width is used.
        val displayWidth: Int = displaySize!![1]
        val screenWidth: Int = ResourceUtils.getScreenWidth()
        return Math.min(screenWidth, displayWidth)
    }
}
