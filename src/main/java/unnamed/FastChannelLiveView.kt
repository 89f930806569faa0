package unnamed

import com.dratatix.tv.lib.domain.DemandPageInfo
import com.dratatix.tv.lib.domain.live.FastEpgInfo

/**
 * The live channel page as its presenter (SessionMessageHandler) drives it: the channel list and
 * guide arrive, a programme's series page or its failure, offline, and a retry.
 */
interface FastChannelLiveView {
    /** The channel list or the guide could not be loaded while online. */
    fun showErrorDialog()

    /** The programme asked for has no series page. */
    fun showProgramErrorDialog()

    /** The guide for the asked range is in FastChannelDataManager. */
    fun refreshData()

    /** No network: nothing to show. */
    fun onDataEmpty()

    /** Plays the channel FastChannelDataManager holds now. */
    fun refreshChannel()

    /** Starts the page over (a retry after an error). */
    fun onRetry()

    fun onLiveDetailsRequested(seriesPageTBean: DemandPageInfo?, resultType: Int?, episodes: FastEpgInfo.EpgData.Episodes?)

    /** False once when a channel the page was opened for is not the one loaded. */
    fun checkNotificationChannel(): Boolean
}
