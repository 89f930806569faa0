/*
 * Callbacks the auto-next view uses to ask its host for playback, player-control, data and screen
 * changes.
 */
package com.dratatix.tv.lib.view.autonext

interface AutoNextListener {
    fun nextEp()
    fun cancelHidePlayerControl()
    fun hidePlayerControl()
    fun retry()
    fun refreshDataBySeriesVodEnd(product: Int)
    fun requestRecommendationApi()
    fun changeScreen()
}
