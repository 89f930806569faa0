/*
 * Runs a live channel screen: a live video player above a schedule (EPG) list. Intent extras give
 * the page the user came from and an optional notification channel id. Listeners on the video and
 * schedule views pass user actions to the presenter and to the shared FastChannelDataManager
 * singleton, and the presenter reports back through the FastChannelLiveView callbacks. resetAll is
 * the common restart path: it clears the views, then the shared data, then restores the presenter
 * session. The presenter must be attached before the first resetAll call.
 */
package com.gallelio.pad.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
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
import com.gallelio.tracking.analytics.ViuFALiveEvent
import unnamed.ActivityFastChannelLiveBinding
import unnamed.AnalyticsLogging
import unnamed.BackButtonListener
import unnamed.BaseActivity
import com.gallelio.pad.ui.activity.ChannelCallback
import unnamed.EpisodeFormatter
import unnamed.FastChannelDataManager
import unnamed.FastChannelLiveView
import unnamed.LiveConstants
import unnamed.LoadingDialog
import unnamed.ProgramErrorConfirmListener
import unnamed.ResourceUtils
import unnamed.SessionMessageHandler
import unnamed.TrackingDimensions
import unnamed.TrackingDimensions2
import unnamed.VideoPagePresenter

class FastChannelLiveActivity : BaseActivity(), FastChannelLiveView {
    companion object {
        const val defaultValue = 0

        /**
         * Intent extra keys, read once in initView.
         */
        const val LIVE_FROM_PAGE = "live_from_page"
        const val NOTIFICATION_CHANNEL_ID = "notification_channel_id"
    }

    private var presenter: SessionMessageHandler? = null
    /**
     * Last channel id seen by refreshChannel, kept so a later call can tell whether the channel
     * has changed.
     */
    private var channelId: String? = null
    /**
     * One-shot value: checkNotificationChannel clears it to null whichever result it returns.
     */
    private var notificationChannelId: String? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Origin label handed to loadLivePathSuccess; it becomes "CHANNELS_EPG_CHANNEL" once the user
     * switches away from the first channel.
     */
    private var liveFromPage = ""
    private var channelCallback: ChannelCallback? = null
    private lateinit var binding: ActivityFastChannelLiveBinding

    override fun initView() {
        super.initView()
        binding = ActivityFastChannelLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        liveFromPage = intent.getStringExtra(LIVE_FROM_PAGE) ?: ""
        notificationChannelId = intent.getStringExtra(NOTIFICATION_CHANNEL_ID) ?: ""
        binding.header.backButton.setOnClickListener(BackButtonListener(this))
        // The windowed player is full width and 70 dp (converted to pixels) shorter than the
        // screen; this params object is reused each time the player leaves full screen.
        val videoLayoutParams = LinearLayout.LayoutParams(screenWidth,
            screenHeight - ResourceUtils.dpToPx(70))
        binding.liveVideo.layoutParams = videoLayoutParams
        binding.liveVideo.setLiveListener(object: LiveVideo.OnLiveVideoListener{
            // isDefault true restores the windowed layout and false means full screen. The app bar
            // is expanded first so the player is fully shown before the scroll flag changes, and
            // NO_SCROLL keeps the full-screen player from collapsing away.
            override fun onPadFullOrDefault(isDefault: Boolean) {
                binding.appBar.setExpanded(true, true)
                var scrollFlag =
                    if (isDefault) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL  else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                    (binding.collapsingContent.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                        scrollFlag
                    binding.epgHeader.visibility = if (isDefault) View.VISIBLE else View.GONE
                    binding.liveEpg.visibility = if (isDefault) View.VISIBLE else View.GONE
                    if (isDefault) {
                        binding.liveVideo.layoutParams = videoLayoutParams
                    } else {
                        binding.liveVideo.layoutParams = LinearLayout.LayoutParams(screenWidth, screenHeight)
                    }
                }


            override fun scrollPadEpg() {
                binding.appBar.setExpanded(false, true)
            }
        })
        binding.liveEpg.setListener(object : LiveEPGView.OnEpgListener {
            // Clears the stored schedule and its child views before querying the new range, so old
            // rows cannot mix with new ones; the bounds are sent as decimal strings.
            override fun changeDateEpg(start_time: Long, end_time: Long) {
                FastChannelDataManager.INSTANCE.reSetEpg()
                binding.liveEpg.reSetEpgChild()
                presenter?.startQuery("$start_time", "$end_time")
            }

            // Logs the exit from the previous channel's video before the player switches to the
            // new channel.
            override fun changeChannel() {
                val screen = Screen.CHANNELS
                val mEventFacade = TrackingDimensions2.createEventFacade()

                mEventFacade.event_live_video_exit(screen)
                AnalyticsLogging.logAnalyticsEvent(ViuFALiveEvent.livePlayerVideoExit(LiveConstants.LIVE_SCREEN_ID))

                refreshChannel()
                updateEpisodeText()
            }

            override fun changeEpisodes() {
                updateEpisodeText()
            }

            override fun getDataListener() {
                resetAll()
            }

            // Runs only when the manager holds a current episode. The loading dialog is created
            // once and reused; onLiveDetailsRequested or showProgramErrorDialog closes it.
            override fun requestCurrentChannelVodDetail() {
                FastChannelDataManager.INSTANCE.currentEpisodes?.let {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(this@FastChannelLiveActivity)
                    }
                    loadingDialog?.showDialog()
                    presenter?.requestPage(
                        it.product_id,
                        it.product_language_id,
                        FastChannelDataManager.INSTANCE.channelType,
                        it
                    )
                }
            }

            override fun clickEpisodes(
                mdata: FastEpgInfo.EpgData?,
                episodes: FastEpgInfo.EpgData.Episodes?
            ) {
                episodes?.let {
                    // Seconds since the epoch, compared with the episode's start and end times
                    // parsed as Longs.
                    val currentTime = System.currentTimeMillis() / 1000
                    // An episode that is not airing now (missing times, start at or after now, or
                    // end before now) opens its details page; an airing one switches the player to
                    // its channel. With now=1000, start=900 and end=1100 it switches channel; with
                    // start=1000 it requests details.
                    if (TextUtils.isEmpty(it.tempStartTime) ||
                        it.tempStartTime!!.toLong() >= currentTime ||
                        TextUtils.isEmpty(it.tempEndTime) ||
                        it.tempEndTime!!.toLong() < currentTime
                    ) {
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialog(this@FastChannelLiveActivity)
                        }
                        loadingDialog?.showDialog()
                        presenter?.requestPage(
                            it.product_id,
                            it.product_language_id,
                            mdata?.tempChannelType,
                            it
                        )
                    } else {
                        binding.liveEpg.clickChangeChannel(mdata?.channel_id)
                    }
                }
            }
        })

        // Try again closes the error dialog, then restarts the page from scratch.
        channelCallback = object : ChannelCallback() {
            override fun onTryAgain() {
                channelCallback?.dismissDialog()
                resetAll()
            }
        }

        // Attached before resetAll so that restoreSessionId below reaches a live presenter.
        presenter = SessionMessageHandler().apply { attach(this@FastChannelLiveActivity) }

        resetAll()
        val mEventFacade = TrackingDimensions2.createEventFacade()

        mEventFacade.screen_liveTv()
    }

    override fun shouldAppInitialized(): Boolean = true

    // The live page plays no VOD, so it has no VOD page presenter.
    override fun getPresenter(): VideoPagePresenter? = null

    // A sign-in or sign-out starts the page over.
    override fun reloadData() {
        resetAll()
    }

    override fun showErrorDialog() {
        // The error dialog and its retry button belong to the ChannelCallback.
        channelCallback?.showErrorDialog()
    }

    override fun showProgramErrorDialog() {
        // Closes any loading dialog left open by a pending details request before the error is
        // shown.
        loadingDialog?.closeDialog()
        ViuDialog.Builder(this)
            .setTitle(ResourceUtils.getString(R.string.live_program_error_dialog_title))
            .setContent(ResourceUtils.getString(R.string.live_program_error_dialog_description))
            .setConfirmButtonText(ResourceUtils.getString(R.string.login_page_back))
            .setConfirmListener(ProgramErrorConfirmListener())
            .build()
            .showDialog()
    }

    override fun refreshData() {
        // Redraws the schedule with new data, then refreshes the player data and the title texts.
        binding.liveEpg.updateData()
        updateEpisodeText()
    }

    override fun onDataEmpty() {}

    override fun refreshChannel() {
        // Marks a channel switch only when both ids are non-empty and differ. On the first load
        // channelId is still null, so the origin from the intent is kept; channelId is updated in
        // every case.
        if (!TextUtils.isEmpty(channelId) &&
            !TextUtils.isEmpty(FastChannelDataManager.INSTANCE.channelId) &&
            !TextUtils.equals(channelId, FastChannelDataManager.INSTANCE.channelId)
        )
            liveFromPage = "CHANNELS_EPG_CHANNEL"
        channelId = FastChannelDataManager.INSTANCE.channelId
        binding.liveVideo.loadLivePathSuccess(liveFromPage)
    }

    override fun onRetry() {
        resetAll()
    }

    /**
     * 重置播放页
     */
    private fun resetViews() {
        // 界面重置-开始
        binding.liveVideo.reSet()
        // Static helpers keep their own state, so they are reset along with the views.
        binding.liveEpg.reSet()
        DatePopupWindowUtils.reSet()
        PadLiveDetailsDialogUtils.reSet()
        // 界面重置-结束
    }

    /**
     * 重置
     */
    private fun resetAll() {
        resetViews()
        // Shared manager state is cleared after the views that read it have been reset.
        FastChannelDataManager.INSTANCE.reSet()
        presenter?.restoreSessionId()
    }

    /**
     * 修改标题和描述
     */
    private fun updateEpisodeText() {
        binding.liveVideo.setData()
        binding.liveEpg.updateUI()
        // Channel type 1 has no guide, so placeholder text is shown and the episode line is
        // blanked; the return skips the episode handling below.
        if (FastChannelDataManager.INSTANCE.channelType == 1) {
            binding.seriesText.text = ResourceUtils.getString(R.string.live_epg_schedule_guide_not_available)
            binding.episodeText.text = ""
            return
        }
        FastChannelDataManager.INSTANCE.currentEpisodes?.apply {
            // Type 2 is a live event: it shows the series name only when tempAvailable is set,
            // otherwise a not-available text, with a fixed detail line underneath.
            if (FastChannelDataManager.INSTANCE.channelType == 2) {
                binding.seriesText.text = if (!tempAvailable)
                    ResourceUtils.getString(R.string.live_epg_schedule_live_event_not_available)
                else
                    series_name
                binding.episodeText.text = ResourceUtils.getString(R.string.live_epg_schedule_live_event_detail)
            } else {
                binding.seriesText.text = series_name
                // Other types show the series name and the formatted episode number; for example
                // "5" is passed to EpisodeFormatter.format as 5, and an empty or null value gives
                // an empty line.
                binding.episodeText.text = if (episode_number.isNullOrEmpty()) "" else EpisodeFormatter.format(episode_number!!.toInt())
            }
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the live video view decides what back does.
        binding.liveVideo.back()
    }

    override fun onLiveDetailsRequested(seriesPageTBean: DemandPageInfo?, resultType: Int?, episodes: FastEpgInfo.EpgData.Episodes?) {
        // Closes the loading dialog opened by either details request path.
        loadingDialog?.closeDialog()
        PadLiveDetailsDialogUtils.showLiveDetails(this,seriesPageTBean,resultType,episodes)
    }

    override fun checkNotificationChannel(): Boolean {
        // 检查 ChannelId
        if (!TextUtils.isEmpty(notificationChannelId) &&
            !TextUtils.equals(notificationChannelId, FastChannelDataManager.INSTANCE.channelId)
        ) {
            notificationChannelId = null
            return false
        }
        notificationChannelId = null
        return true
    }

    override fun onDestroy() {
        // Clears the views and the live data, then detaches the presenter before the views are
        // destroyed, so late presenter callbacks no longer reach this activity.
        resetViews()
        FastChannelDataManager.INSTANCE.reSetLive()
        presenter?.detach()
        binding.liveVideo.onDestroy()
        binding.liveEpg.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.liveVideo.onPause()
    }

    override fun onResume() {
        // Channel dimensions are added before super.onResume runs.
        TrackingDimensions.addChannelDimensions()
        super.onResume()
        binding.liveVideo.onResume()
        binding.liveEpg.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.liveVideo.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.liveVideo.onStop()
        binding.liveEpg.onStop()
    }

}
