package unnamed

import com.dratatix.tv.lib.domain.DemandPageInfo
import com.dratatix.tv.lib.domain.live.FastEpgInfo

/**
 * The live tab (FastChannelLiveFragment) under its own names: the same page that the live
 * presenter (SessionMessageHandler) drives as a FastChannelLiveView; each of the presenter's calls
 * goes to the tab's member for that job.
 */
interface FastChannelView : FastChannelLiveView {
    /** The programme asked for has no series page. */
    fun showLoadingErrorDialog()

    /** The guide for the asked range is in FastChannelDataManager. */
    fun updateEpgAndEpisodes()

    /** Starts the tab over. */
    fun refreshContent()

    /** Plays the channel FastChannelDataManager holds now. */
    fun refreshLivePath()

    /** No network: the tab hands over to the home tab. */
    fun goToHomeTab()

    /** False once when a channel the tab was opened for is not the one loaded. */
    fun consumeDeeplinkChannel(): Boolean

    fun showLiveDetails(pageInfo: DemandPageInfo?, categoryId: Int?, episodes: FastEpgInfo.EpgData.Episodes?)

    override fun showProgramErrorDialog() = showLoadingErrorDialog()

    override fun refreshData() = updateEpgAndEpisodes()

    override fun onRetry() = refreshContent()

    override fun refreshChannel() = refreshLivePath()

    override fun onDataEmpty() = goToHomeTab()

    override fun checkNotificationChannel() = consumeDeeplinkChannel()

    override fun onLiveDetailsRequested(seriesPageTBean: DemandPageInfo?, resultType: Int?, episodes: FastEpgInfo.EpgData.Episodes?) =
        showLiveDetails(seriesPageTBean, resultType, episodes)
}
