/*
 * Shows a live channel player above an EPG schedule and the current programme's series and episode
 * text, and acts as the view that a SessionMessageHandler presenter drives. onCreateView wires the
 * player and EPG listeners, builds the presenter, attaches it and calls refreshContent. The
 * presenter then answers through the FastChannelView callbacks: updateEpgAndEpisodes,
 * refreshLivePath, showLiveDetails and the error dialogs. Channel id, channel type and current
 * episode live in the shared FastChannelDataManager.INSTANCE, which this fragment resets and
 * reads. Lifecycle events are forwarded to liveVideo and epgView.
 */
package com.gallelio.pad.v2.presentation.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.google.android.material.appbar.AppBarLayout
import com.dratatix.tv.lib.domain.DemandPageInfo
import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.dratatix.tv.lib.view.dialog.ViuDialog
import com.dratatix.tv.lib.view.live.DatePopupWindowUtils
import com.dratatix.tv.lib.view.live.LiveEPGView
import com.dratatix.tv.lib.view.live.PadLiveDetailsDialogUtils
import com.dratatix.tv.lib.view.live.video.LiveVideo
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.pad.R
import com.gallelio.pad.v2.presentation.home.MainActivity
import com.gallelio.tracking.analytics.ViuFALiveEvent
import unnamed.AnalyticsLogging
import unnamed.DismissErrorListener
import unnamed.EpisodeFormatter
import unnamed.FastChannelDataManager
import unnamed.FastChannelView
import unnamed.FragmentFastChannelLiveBinding
import unnamed.HomeLivePlayerFragment
import unnamed.LiveConstants
import unnamed.LoadingDialog
import unnamed.OrientationFragment
import unnamed.ResourceUtils
import unnamed.RetryErrorListener
import unnamed.SessionMessageHandler
import unnamed.TrackingDimensions
import unnamed.TrackingDimensions2.createEventFacade

class FastChannelLiveFragment : OrientationFragment(), FastChannelView {
    /**
     * Assigned in onCreateView; every later method reads it, so none of them may run before the
     * view is created.
     */
    private lateinit var vb: FragmentFastChannelLiveBinding

    /**
     * Built once in onCreateView with a dismiss listener; the retry variant in
     * showLoadingErrorDialog is built fresh on each call instead.
     */
    private var errorDialog: ViuDialog? = null
    /**
     * Created lazily by the first episode-detail request and reused for later ones.
     */
    private var loadingDialog: LoadingDialog? = null

    private var presenter: SessionMessageHandler? = null

    /**
     * Set only when the activity reports a "Deeplink" source, and cleared by the first call to
     * consumeDeeplinkChannel.
     */
    private var deeplinkChannelId: String? = null
    /**
     * Last channel id handed to the player; refreshLivePath compares it with the manager's id to
     * detect a channel switch.
     */
    private var currentChannelId: String? = null
    /**
     * Source label passed to the player; it starts from the activity's deeplink source and may be
     * replaced with "LIVE_TV_EPG_CHANNEL".
     */
    private var source: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                vb.liveVideo.back()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Casts the host to MainActivity, so this fragment must be hosted by one.
        source = (activity as MainActivity).deeplinkSource
        if ("Deeplink" == source) {
            deeplinkChannelId = FastChannelDataManager.INSTANCE.channelId
        }

        createEventFacade().screen_liveTv()

        vb = FragmentFastChannelLiveBinding.inflate(layoutInflater)
        vb.liveVideo.setMyFragment(this)

        vb.emptyLayout.emptyView.setOnClickListener { refreshContent() }
        vb.emptyLayout.emptyView.visibility = View.GONE

        // Set default height
        val controlHeight = (activity as MainActivity).getViuBottomNavBar().height
        val statusBarHeight = ResourceUtils.dpToPx(70)
        // Default player height is the screen height minus a fixed 70dp and the bottom nav bar
        // height, e.g. 1600 - 140 (70dp at density 2) - 120 = 1340 px.
        val height = screenHeight - statusBarHeight - controlHeight
        val layoutParams = LinearLayout.LayoutParams(screenWidth, height)
        vb.liveVideo.layoutParams = layoutParams

        vb.liveVideo.setLiveListener(object : LiveVideo.OnLiveVideoListener {
            // full == true restores the default height, shows the divider and EPG and lets the
            // toolbar scroll; false gives the player the whole screen, hides the EPG and pins the
            // toolbar.
            override fun onPadFullOrDefault(full: Boolean) {
                vb.appBar.setExpanded(true, true)
                val toolbarLayoutParams = vb.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
                val scrollFlag = if (full)
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                else
                    AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                toolbarLayoutParams.scrollFlags = scrollFlag

                vb.divider.visibility = if (full) View.VISIBLE else View.GONE
                vb.epgView.visibility = if (full) View.VISIBLE else View.GONE
                if (full) {
                    vb.liveVideo.layoutParams = layoutParams
                } else {
                    val fullLayout = LinearLayout.LayoutParams(screenWidth, screenHeight)
                    vb.liveVideo.layoutParams = fullLayout
                }
            }

            override fun scrollPadEpg() {
                // Collapses the app bar with animation so the EPG below the player scrolls into
                // view.
                vb.appBar.setExpanded(false, true)
            }
        })

        vb.epgView.setListener(object : LiveEPGView.OnEpgListener {
            // Logs the exit of the previous video to both trackers before the player and episode
            // text switch to the manager's new channel.
            override fun changeChannel() {
                createEventFacade().event_live_video_exit(Screen.CHANNELS)
                AnalyticsLogging.logAnalyticsEvent(ViuFALiveEvent.livePlayerVideoExit(LiveConstants.LIVE_SCREEN_ID))
                refreshLivePath()
                refreshEpisodeInfo()
            }

            override fun changeDateEpg(channelId: Long, date: Long) {
                // Clears the stored EPG and its child views before querying, so entries from the
                // previously shown date are not left behind.
                FastChannelDataManager.INSTANCE.reSetEpg()
                vb.epgView.reSetEpgChild()
                presenter?.startQuery(channelId.toString(), date.toString())
            }

            override fun changeEpisodes() {
                refreshEpisodeInfo()
            }

            override fun clickEpisodes(epgData: FastEpgInfo.EpgData?, episodes: FastEpgInfo.EpgData.Episodes?) {
                if (episodes == null) {
                    return
                }
                val nowDate = System.currentTimeMillis() / 1000L
                // Times are compared in seconds: with start 1000, end 2000 and now 1500 the
                // programme is airing, so the channel is switched instead of opening details.
                // Start equal to now does not count as airing; end equal to now does.
                if (!episodes.tempStartTime.isNullOrEmpty() && episodes.tempStartTime!!.toLong() < nowDate && !episodes.tempEndTime.isNullOrEmpty() && episodes.tempEndTime!!.toLong() >= nowDate) {
                    // The current play time is selected
                    vb.epgView.clickChangeChannel(epgData?.channel_id)
                    return
                }

                // Lazy creation shared with requestCurrentChannelVodDetail, so both paths reuse
                // one loading dialog.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(activity)
                }
                loadingDialog?.showDialog()
                presenter?.requestPage(episodes.product_id, episodes.product_language_id, epgData?.tempChannelType, episodes)
            }

            override fun getDataListener() {
                refreshContent()
            }

            override fun requestCurrentChannelVodDetail() {
                val episodes = FastChannelDataManager.INSTANCE.currentEpisodes
                if (episodes != null) {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(activity)
                    }
                    loadingDialog?.showDialog()
                    // Uses the manager's channel type rather than the EPG entry's type, since no
                    // EPG entry is involved here.
                    presenter?.requestPage(episodes.product_id, episodes.product_language_id, FastChannelDataManager.INSTANCE.channelType, episodes)
                }
            }
        })

        errorDialog = ViuDialog.Builder(requireActivity()).setTitle(ResourceUtils.getString(R.string.live_program_error_dialog_title)).setContent(ResourceUtils.getString(R.string.live_program_error_dialog_description)).setConfirmButtonText(ResourceUtils.getString(R.string.login_page_back)).setConfirmListener(DismissErrorListener(this)).build()
        presenter = SessionMessageHandler()
        // The presenter must exist and be attached before refreshContent, because refreshContent
        // calls it through a null-safe call that would otherwise do nothing.
        presenter?.attach(this)
        refreshContent()
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the views and the shared live state, then detaches the presenter before the
        // player and EPG views are destroyed.
        resetViews()
        FastChannelDataManager.INSTANCE.reSetLive()

        presenter?.detach()
        vb.liveVideo.onDestroy()
        vb.epgView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        vb.liveVideo.onPause()
    }

    override fun onResume() {
        // Channel tracking dimensions are added before super.onResume and before the player
        // resumes.
        TrackingDimensions.addChannelDimensions()
        super.onResume()
        vb.liveVideo.onResume()
        vb.epgView.onResume()
    }

    override fun onStart() {
        super.onStart()
        vb.liveVideo.onStart()

    }

    override fun onStop() {
        super.onStop()
        vb.liveVideo.onStop()
        vb.epgView.onStop()
    }

    override fun showErrorDialog() {
        errorDialog?.showDialog()
    }

    fun resetViews() {
        vb.liveVideo.reSet()
        vb.epgView.reSet()
        DatePopupWindowUtils.reSet()
        PadLiveDetailsDialogUtils.reSet()
    }

    override fun updateEpgAndEpisodes() {
        vb.epgView.updateData()
        refreshEpisodeInfo()
    }

    override fun refreshContent() {
        resetViews()
        // Resets the views and the shared channel data, then asks the presenter to restore its
        // session; results come back through the view callbacks.
        FastChannelDataManager.INSTANCE.reSet()
        presenter?.restoreSessionId()
    }

    fun refreshEpisodeInfo() {
        vb.liveVideo.setData()
        vb.epgView.updateUI()
        // Channel type 1 shows fixed texts; type 2 shows the series name only if the episode is
        // available; any other type shows the series name and formatted episode number. A null
        // current episode leaves the texts as they were.
        if (FastChannelDataManager.INSTANCE.channelType == 1) {
            vb.seriesName.text = ResourceUtils.getString(R.string.live_epg_schedule_guide_not_available)
            vb.episodeNumber.text = ResourceUtils.getString(R.string.live_epg_schedule_live_channel_detail)
        } else {
            val currentEpisodes = FastChannelDataManager.INSTANCE.currentEpisodes
            if (currentEpisodes != null) {
                if (FastChannelDataManager.INSTANCE.channelType == 2) {
                    val seriesName = if (currentEpisodes.tempAvailable)
                        currentEpisodes.series_name
                    else
                        ResourceUtils.getString(R.string.live_epg_schedule_live_event_not_available)
                    vb.seriesName.text = seriesName
                    vb.episodeNumber.text = ResourceUtils.getString(R.string.live_epg_schedule_live_event_detail)
                } else {
                    var episodeNumber = ""
                    if (!currentEpisodes.episode_number.isNullOrEmpty()) {
                        // episode_number is a string that must parse as an Int to be formatted; an
                        // empty or null value leaves the episode text blank.
                        episodeNumber = EpisodeFormatter.formatEpisodeNumber(currentEpisodes.episode_number!!.toInt())
                    }
                    vb.seriesName.text = currentEpisodes.series_name
                    vb.episodeNumber.text = episodeNumber
                }
            }
        }
    }

    override fun showLoadingErrorDialog() {
        // Closes the pending loading dialog first so it does not stay on screen under the retry
        // dialog.
        loadingDialog?.closeDialog()
        val dialog = ViuDialog.Builder(requireActivity()).setTitle(ResourceUtils.getString(R.string.live_program_error_dialog_title)).setContent(ResourceUtils.getString(R.string.live_program_error_dialog_description)).setConfirmButtonText(ResourceUtils.getString(R.string.login_page_back)).setConfirmListener(RetryErrorListener(this)).build()
        dialog.showDialog()
    }

    override fun showLiveDetails(pageInfo: DemandPageInfo?, categoryId: Int?, episodes: FastEpgInfo.EpgData.Episodes?) {
        loadingDialog?.closeDialog()
        PadLiveDetailsDialogUtils.showLiveDetails(requireActivity(), pageInfo, categoryId, episodes)
    }

    override fun consumeDeeplinkChannel(): Boolean {
        // Returns false only when a deeplink asked for a channel other than the manager's current
        // one; the id is cleared either way, so later calls return true. E.g. deeplink "A" with
        // current "B" gives false, and the next call gives true.
        if (deeplinkChannelId.isNullOrEmpty() || deeplinkChannelId == FastChannelDataManager.INSTANCE.channelId) {
            deeplinkChannelId = null
            return true
        }
        deeplinkChannelId = null
        return false
    }

    override fun goToHomeTab() {
        // Switches to the home tab only when the host activity is a HomeLivePlayerFragment;
        // otherwise nothing happens.
        if (activity is HomeLivePlayerFragment) {
            val viuBottomNavBar = (activity as HomeLivePlayerFragment).getViuBottomNavBar()
            viuBottomNavBar.bottomNav.selectedItemId = R.id.home_nav_graph
        }
    }

    override fun refreshLivePath() {
        // Only a switch from a known channel to another one marks the source as an EPG channel change
        if (!currentChannelId.isNullOrEmpty() && !FastChannelDataManager.INSTANCE.channelId.isNullOrEmpty()) {
            if (currentChannelId != FastChannelDataManager.INSTANCE.channelId) {
                source = "LIVE_TV_EPG_CHANNEL"
            }
        }
        // E.g. current "A" and manager "B" set the source to "LIVE_TV_EPG_CHANNEL", and it stays
        // so for later calls; on the first call currentChannelId is null, so the activity's source
        // is kept.
        currentChannelId = FastChannelDataManager.INSTANCE.channelId

        // A null source is passed to the player as an empty string.
        vb.liveVideo.loadLivePathSuccess(source ?: "")
    }
}
