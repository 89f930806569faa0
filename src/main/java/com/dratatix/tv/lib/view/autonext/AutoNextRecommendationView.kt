/*
 * Shows an end-of-video overlay on the player that offers either the next episode or a row of
 * recommendations, each with a countdown that plays the next item when it reaches zero. The host
 * drives it by calling setVideoProgress on each tick, plus setSeriesVideoEnd, setStatusByVodAd and
 * setScreenFull. These calls check hasDisplayEp or hasDisplayRecommendation and route through
 * showAutoNextEpOrRecommendation, which draws the matching panel and then starts, stops or pauses
 * the coroutine countdown. The calls share currentAutoNextType, one display status per type,
 * remainingSeconds and two end-of-series flags, and reSet clears all of these together with
 * AutoNextConfig. Results go back through AutoNextListener: next episode, play a recommendation,
 * retry, request recommendations and show or hide the player controls.
 */
package com.dratatix.tv.lib.view.autonext

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo
import com.gallelio.pad.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AutoNextConfig
import unnamed.DemandContentHolder
import unnamed.DeviceUtils
import unnamed.DiscoverTab
import unnamed.EpisodeFormatter
import unnamed.ImageLoader
import unnamed.NextEpisodeState
import unnamed.ResourceUtils
import unnamed.highlightText
import kotlinx.coroutines.SupervisorJob

/**
 * Handles the child buttons through onClick. A click on the overlay itself, outside those buttons,
 * is handled separately in initListener and dismisses the panel.
 */
class AutoNextRecommendationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Stays null until setListener is called. Every call on it uses ?., so events raised before
     * that are silently dropped.
     */
    private var listener: AutoNextListener? = null

    /**
     * Read once at construction. It chooses the paddings and text sizes in init and the poster
     * width fractions in applyPosterWidth.
     */
    private val isPhone = DeviceUtils.isPhone()
    /**
     * Tells which panel the countdown text and the close or finish actions belong to. The two
     * show...UI methods set it, and only reSet puts it back to NONE. After one type has been
     * shown, hasDisplayConditions considers only that type.
     */
    private var currentAutoNextType = AutoNextType.NONE
    /**
     * Each type keeps its own status. NONE lets the panel show at the outro point, DISPLAY marks
     * it on screen, and CLOSE keeps it dismissed until setVideoProgress sees progress leave the
     * outro point.
     */
    private var autoNextEpStatus = AutoNextDisplayType.NONE
    private var autoNextRecommendationStatus = AutoNextDisplayType.NONE
    /**
     * Chooses between the full-screen recommendation row (viewFull) and the single-poster panel
     * (viewDefault). It also selects the longer next-episode title that includes the series name.
     */
    private var isScreenFull = false

    // 视频已播放结束
    private var isSeriesVideoEnd = false
    /**
     * Ensures that setSeriesVideoEnd asks the listener for recommendations at most once while the
     * list is empty, until reSet clears the flag.
     */
    private var isRequestApiBySeriesEnd = false

    fun getIsRequestApiBySeriesEnd() = isRequestApiBySeriesEnd

    private var mAdapter: AutoNextRecommendationAdapter? = null

    /**
     * Countdown ticks run on the main thread, so they can update views directly. Each job is
     * cancelled individually through countDownJob, and the scope is not cancelled here.
     */
    private val countdownScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var countDownJob: Job? = null

    /**
     * Seconds left in the current countdown. pauseCountDown keeps this value so a later DISPLAY
     * resumes from it, while stopCountDown sets it to 0. setStatusByVodAd uses a value above 0 to
     * tell that there is a countdown to resume.
     */
    internal var remainingSeconds = 0

    private lateinit var viewChangeScreen: View

    // 彩河 全屏
    private lateinit var viewFull: View
    private lateinit var tvFullDes: TextView
    private lateinit var tvFullDesCountDown: TextView
    private lateinit var btnFullClose: ImageButton
    private lateinit var recyclerView: RecyclerView

    // 彩河 默认
    private lateinit var viewDefault: View
    private lateinit var tvDefaultNext: TextView
    private lateinit var viewDefaultPoster: View
    private lateinit var imgDefaultPoster: ImageView
    private lateinit var btnDefaultCountDown: CountdownPlayButton
    private lateinit var tvDefaultTitle: TextView
    private lateinit var tvDefaultNum: TextView
    private lateinit var tvDefaultCate: TextView
    private lateinit var btnDefaultClose: ImageButton

    // 变化画面
    private lateinit var imgDefaultChangeScreen: ImageView

    // 自身下一集
    private lateinit var viewEpNext: View
    private lateinit var tvEpNextTitle: TextView
    private lateinit var btnEpNext: View
    private lateinit var tvEpNext: TextView
    private lateinit var btnEpNextClose: ImageView

    private lateinit var btnRetry: View

    init {
        init(context)
    }

    /**
     * Plays the first recommendation. A null or non-numeric productId is passed to the listener as
     * -1, and an empty list does nothing.
     */
    private fun goFirstItem() {
        val list = AutoNextConfig.getRecommendationList()
        if (list.isNotEmpty()) {
            listener?.refreshDataBySeriesVodEnd(list[0].productId?.toIntOrNull() ?: -1)
        }
    }

    /**
     * 自动播放下一集 是否展示
     */
    private fun hasDisplayEp(current: Long, duration: Long): Boolean {
        // All conditions must hold: nothing shown or dismissed yet, a known outro start, a
        // positive countdown, progress exactly at the outro start, and enough time for the full
        // countdown. Example: outro at 1,200,000 ms with epCountdown 10 gives 1,210,000, which is
        // below a duration of 1,215,000, so it shows; a duration of 1,205,000 does not. Because
        // the match is exact, a progress tick must land on skipOutroStartTime.
        if (autoNextEpStatus == AutoNextDisplayType.NONE && DemandContentHolder.INSTANCE.skipOutroStartTime > 0 &&
            AutoNextConfig.epCountdown > 0 && current == DemandContentHolder.INSTANCE.skipOutroStartTime &&
            current + AutoNextConfig.epCountdown * 1000 < duration
        )
            return true

        return false
    }

    private fun hasDisplayRecommendation(current: Long, duration: Long): Boolean {
        // Uses the same test as hasDisplayEp, with recommendationCountdown in place of
        // epCountdown, and also requires the recommendation list to be non-empty.
        if (autoNextRecommendationStatus == AutoNextDisplayType.NONE && DemandContentHolder.INSTANCE.skipOutroStartTime > 0 &&
            AutoNextConfig.recommendationCountdown > 0 && AutoNextConfig.getRecommendationList().isNotEmpty() &&
            current == DemandContentHolder.INSTANCE.skipOutroStartTime &&
            current + AutoNextConfig.recommendationCountdown * 1000 < duration
        )
            return true

        return false
    }

    private fun init(context: Context) {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout.
        // The findViewById calls below depend on that, and every lateinit view must be assigned
        // before reSet touches them.
        LayoutInflater.from(context).inflate(R.layout.view_auto_next_recommendation, this, true)

        viewChangeScreen = findViewById(R.id.view_change_screen)
        viewFull = findViewById(R.id.view_full)
        tvFullDes = findViewById(R.id.auto_next_recommendation_river_coming_to_end_message)
        tvFullDesCountDown = findViewById(R.id.auto_next_recommendation_river_countdown)
        btnFullClose = findViewById(R.id.auto_next_recommendation_river_dissmiss_button)
        recyclerView = findViewById(R.id.auto_next_recommendation_river_content_scrollable)
        // Lays out the recommendations as one horizontal row in the full-screen panel.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        viewDefault = findViewById(R.id.view_default)
        tvDefaultNext = findViewById(R.id.auto_next_recommendation_river_message_next_countdown)
        viewDefaultPoster = findViewById(R.id.view_default_poster)
        imgDefaultPoster = findViewById(R.id.auto_next_recommendation_river_content_series_thumbnail)
        btnDefaultCountDown = findViewById(R.id.auto_next_recommendation_river_content_series_play_button)
        tvDefaultTitle = findViewById(R.id.auto_next_recommendation_river_content_series_title)
        tvDefaultNum = findViewById(R.id.auto_next_recommendation_river_content_series_episode)
        tvDefaultCate = findViewById(R.id.auto_next_recommendation_river_content_series_category)
        btnDefaultClose = findViewById(R.id.btn_default_close)
        imgDefaultChangeScreen = findViewById(R.id.auto_next_in_full_screen_button)

        viewEpNext = findViewById(R.id.view_ep_next)
        tvEpNextTitle = findViewById(R.id.next_episode_message)
        btnEpNext = findViewById(R.id.next_episode_button)
        tvEpNext = findViewById(R.id.tv_ep_next)
        btnEpNextClose = findViewById(R.id.next_episode_dismiss_button)

        btnRetry = findViewById(R.id.auto_next_replay_button)


        // Phones get smaller bottom padding and text. Only non-phone devices also pad viewFull and
        // resize the countdown button to a 48dp square.
        if (isPhone) {
            viewDefault.setPadding(
                viewDefault.paddingLeft,
                viewDefault.paddingTop,
                viewDefault.paddingRight,
                ResourceUtils.dp(8)
            )

            viewChangeScreen.setPadding(
                viewChangeScreen.paddingLeft,
                viewChangeScreen.paddingTop,
                viewChangeScreen.paddingRight,
                ResourceUtils.dp(8)
            )

            tvDefaultTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            tvDefaultNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            tvDefaultCate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        } else {
            viewFull.setPadding(
                viewFull.paddingLeft, viewFull.paddingTop,
                viewFull.paddingRight, ResourceUtils.dp(50)
            )

            viewDefault.setPadding(
                viewDefault.paddingLeft, viewDefault.paddingTop,
                viewDefault.paddingRight, ResourceUtils.dp(16)
            )

            viewChangeScreen.setPadding(
                viewChangeScreen.paddingLeft, viewChangeScreen.paddingTop,
                viewChangeScreen.paddingRight, ResourceUtils.dp(16)
            )

            tvDefaultTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tvDefaultNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            tvDefaultCate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

            val size = ResourceUtils.dp(48)
            val params = btnDefaultCountDown.layoutParams
            params.width = size
            params.height = size
            btnDefaultCountDown.layoutParams = params
        }

        // Listeners are wired first. reSet then hides every panel and clears the config, so the
        // view always starts hidden and idle.
        initListener()
        reSet()
    }

    private fun initListener() {
        btnFullClose.setOnClickListener(this)
        btnDefaultClose.setOnClickListener(this)
        btnEpNext.setOnClickListener(this)
        btnEpNextClose.setOnClickListener(this)
        btnRetry.setOnClickListener(this)
        imgDefaultChangeScreen.setOnClickListener(this)
        viewDefaultPoster.setOnClickListener(this)
        // Tapping the overlay background dismisses the panel in the same way as the close buttons.
        setOnClickListener {
            notifyCountdownClose()
        }
    }

    /**
     * Dismisses the active panel by sending CLOSE, which hides it and stops the countdown with
     * remainingSeconds set to 0. After the series has ended this does nothing, so the end screen
     * cannot be tapped away. With type NONE, only the listener call happens.
     */
    private fun notifyCountdownClose() {
        if (isSeriesVideoEnd)
            return

        listener?.cancelHidePlayerControl()

        if (currentAutoNextType == AutoNextType.AUTO_NEXT_EP) {
            showAutoNextEpOrRecommendation(AutoNextType.AUTO_NEXT_EP, AutoNextDisplayType.CLOSE)
        } else if (currentAutoNextType == AutoNextType.RECOMMENDATION) {
            showAutoNextEpOrRecommendation(AutoNextType.RECOMMENDATION, AutoNextDisplayType.CLOSE)
        }
    }

    /**
     * Closes the panel first, then advances by type. At series end the close step returns early,
     * so the recommendation panel stays visible while the first item is requested.
     */
    internal fun notifyCountdownFinished() {
        notifyCountdownClose()

        if (currentAutoNextType == AutoNextType.AUTO_NEXT_EP) {
            listener?.nextEp()
        } else if (currentAutoNextType == AutoNextType.RECOMMENDATION) {
            goFirstItem()
        }
    }

    /**
     * Unlike stopCountDown, this keeps remainingSeconds so a later DISPLAY can resume the
     * countdown where it stopped.
     */
    private fun pauseCountDown() {
        countDownJob?.cancel(null)
        countDownJob = null
    }

    /**
     * Draws the panel first; that step also sets currentAutoNextType to the given type. It then
     * applies the countdown action for the status. For recommendations with an empty list, it
     * returns before the countdown step, and the type and status stay as they were.
     */
    private fun showAutoNextEpOrRecommendation(type: AutoNextType, status: AutoNextDisplayType) {
        when (type) {
            AutoNextType.AUTO_NEXT_EP -> showAutoNextEpUI(status)
            AutoNextType.RECOMMENDATION -> {
                if (!showAutoNextRecommendationUI(status))
                    return
            }

            else -> {}
        }
        when (status) {
            AutoNextDisplayType.DISPLAY -> {
                listener?.hidePlayerControl()

                val countdown: Int = if (currentAutoNextType == AutoNextType.AUTO_NEXT_EP)
                    AutoNextConfig.epCountdown
                else
                    AutoNextConfig.recommendationCountdown
                // A countdown paused by GONE resumes from the seconds left. After CLOSE or a
                // finish, remainingSeconds is 0, so the full configured length is used. Example:
                // paused with 4 of 10 seconds left, it resumes at 4.
                startCountDown(if (remainingSeconds > 0) remainingSeconds else countdown)
            }

            AutoNextDisplayType.CLOSE -> {
                listener?.cancelHidePlayerControl()

                stopCountDown()
            }

            // GONE only pauses the countdown. setStatusByVodAd uses it to hide the panel during an
            // ad and resume afterwards.
            AutoNextDisplayType.GONE -> {
                listener?.cancelHidePlayerControl()

                pauseCountDown()
            }

            else -> {

            }
        }
    }

    /**
     * Shows or hides both this view and the episode panel, and records the status given. The title
     * changes only when NextEpisodeState has an episode number; otherwise it keeps its previous
     * text.
     */
    private fun showAutoNextEpUI(type: AutoNextDisplayType) {
        val gone = if (type == AutoNextDisplayType.DISPLAY) View.VISIBLE else View.GONE
        setVisibility(gone)
        viewEpNext.setVisibility(gone)

        currentAutoNextType = AutoNextType.AUTO_NEXT_EP
        autoNextEpStatus = type

        NextEpisodeState.INSTANCE.epNum?.toInt()?.let { epNum ->
            if (isScreenFull) {
                tvEpNextTitle.text = context.getString(
                    R.string.video_auto_next_next_episode_no_title,
                    DemandContentHolder.INSTANCE.seriesName,
                    epNum.toString()
                )
            } else {
                tvEpNextTitle.text = context.getString(
                    R.string.video_auto_next_next_episode_no,
                    epNum.toString()
                )
            }
        }
    }

    /**
     * Returns false only when the list is empty. In that case all recommendation views are hidden
     * and the type and status stay unchanged. Otherwise it fills in the panel for the current
     * screen mode and end state.
     */
    private fun showAutoNextRecommendationUI(type: AutoNextDisplayType): Boolean {
        val list = AutoNextConfig.getRecommendationList()

        val gone =
            if (type == AutoNextDisplayType.DISPLAY && list.isNotEmpty()) View.VISIBLE else View.GONE
        setVisibility(gone)
        viewFull.setVisibility(gone)
        viewDefault.setVisibility(gone)
        // The button that switches to full screen appears only at the end of the series and only
        // when the view is not already full screen.
        imgDefaultChangeScreen.setVisibility(if (isSeriesVideoEnd && !isScreenFull) View.VISIBLE else View.GONE)

        if (list.isEmpty())
            return false

        val isMovie = DemandContentHolder.INSTANCE.isMovie
        currentAutoNextType = AutoNextType.RECOMMENDATION
        autoNextRecommendationStatus = type

        // 剧集结束
        if (isSeriesVideoEnd) {
            // At the end of the series, the close buttons give way to the replay button. The
            // gradients are replaced by a color background over the whole view, and on tablets the
            // default panel is raised 35dp.
            btnRetry.setVisibility(View.VISIBLE)

            btnFullClose.setVisibility(View.GONE)
            btnDefaultClose.setVisibility(View.GONE)

            setBackgroundColor(Color.parseColor("#B2000000"))
            viewFull.setBackgroundResource(0)
            viewDefault.setBackgroundResource(0)

            if (ResourceUtils.isTablet()) {
                val params: LayoutParams = viewDefault.layoutParams as LayoutParams
                params.bottomMargin = ResourceUtils.dp(35)
                viewDefault.layoutParams = params
            }
        } else {
            btnRetry.setVisibility(View.GONE)

            btnFullClose.setVisibility(View.VISIBLE)
            btnDefaultClose.setVisibility(View.VISIBLE)

            setBackgroundColor(Color.TRANSPARENT)
            viewFull.setBackgroundResource(R.drawable.bg_black_gradient_transparent)
            viewDefault.setBackgroundResource(R.drawable.bg_black_gradient_transparent)

            // During playback the gradients return, and the bottom margin is set back to 0,
            // undoing the tablet margin used at the end of the series.
            val params: LayoutParams = viewDefault.layoutParams as LayoutParams
            params.bottomMargin = ResourceUtils.dp(0)
            viewDefault.layoutParams = params
        }

        val screenWidth = ResourceUtils.screenWidth()

        // 彩河 全屏/默认
        if (isScreenFull) {
            viewFull.setVisibility(View.VISIBLE)
            viewDefault.setVisibility(View.GONE)

            // The adapter is created and attached once, then reused. reSet sets mAdapter to null,
            // so the next full-screen display creates and attaches a new one. Clicking an item
            // asks the listener to play that product, using -1 for an id that cannot be parsed.
            if (mAdapter == null) {
                mAdapter = AutoNextRecommendationAdapter(screenWidth)
                mAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onRecommendationClick(
                        item: AutoRecommendationInfo,
                        position: Int,
                    ) {
                        listener?.refreshDataBySeriesVodEnd(item.productId?.toIntOrNull() ?: -1)
                    }
                })
                recyclerView.setAdapter(mAdapter)
            }
            // The items are replaced on every call, so a changed list appears when the panel is
            // redrawn.
            mAdapter?.setItems(list)
        } else {
            viewFull.setVisibility(View.GONE)
            viewDefault.setVisibility(View.VISIBLE)

            // Phones size the poster from the screen width. Other devices prefer this view's
            // measured width and fall back to the screen width while it is still 0.
            if (isPhone) {
                applyPosterWidth(this@AutoNextRecommendationView, isMovie, screenWidth)
            } else {
                applyPosterWidth(
                    this@AutoNextRecommendationView, isMovie,
                    if (width > 0) width else screenWidth
                )

                // While a layout is pending, the width may be stale. A one-shot listener applies
                // the poster width again after the next layout pass, then removes itself.
                if (!isLaidOut || isLayoutRequested) {
                    addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)

                            applyPosterWidth(
                                this@AutoNextRecommendationView, isMovie,
                                if (v.width > 0) v.width else screenWidth
                            )
                        }
                    })
                } else {
                    applyPosterWidth(
                        this@AutoNextRecommendationView, isMovie,
                        if (width > 0) width else screenWidth
                    )
                }
            }

            // Movies have no episode number, so that line is hidden for them.
            tvDefaultNum.setVisibility(if (isMovie) View.GONE else View.VISIBLE)
        }

        // The default panel always shows the first recommendation. The early return for an empty
        // list ensures that index 0 exists.
        val first = list[0]

        // 即将结束
        tvFullDes.text = if (isMovie)
            context.getString(R.string.video_auto_next_movie_is_ended)
        else
            if (DemandContentHolder.INSTANCE.total_episodes == DemandContentHolder.INSTANCE.series_total_episodes)
                context.getString(R.string.video_auto_next_show_is_ended)
            else
                context.getString(R.string.video_auto_next_new_epsidoe_coming)

        // default UI
        val thumbnail = if (isMovie)
            // Movies use the portrait cover and series use the landscape cover, matching the 2:3
            // and 16:9 ratios set in applyPosterWidth.
            first.seriesCoverPortraitImageUrl
        else
            first.productCoverLandscapeImageUrl
        ImageLoader.load(imgDefaultPoster, thumbnail)

        tvDefaultTitle.text = first.seriesName
        // A missing episode number leaves the text empty rather than hiding the view.
        tvDefaultNum.text = if (first.productNumber != null)
            EpisodeFormatter.format(first.productNumber!!)
        else
            ""
        tvDefaultCate.text = first.seriesCategoryName

        return true
    }

    private fun applyPosterWidth(
        view: AutoNextRecommendationView,
        isMovie: Boolean,
        screenWidth: Int,
    ) {
        // The width is a fraction of the given width: on phones 0.17 for movies or 0.31 for
        // series, otherwise 0.11 or 0.26. ConstraintLayout then derives the height from the "H,"
        // ratio. Example: 1920 × 0.26 = 499.2, truncated to 499 px, which at 16:9 gives a height
        // of about 280.
        val posterWidth: Int = (screenWidth * (if (view.isPhone)
            if (isMovie) 0.17 else 0.31
        else
            if (isMovie) 0.11 else 0.26
                ))
            .toInt()

        view.viewDefaultPoster.let {
            val params: ConstraintLayout.LayoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            params.width = posterWidth
            params.dimensionRatio = if (isMovie) "H,2:3" else "H,16:9"
            it.setLayoutParams(params)
        }
    }

    /**
     * stopCountDown runs first, so only one job ever ticks. The total is shown at once, then one
     * update per second down to 0, and one more second passes before finishing. Example: with 5,
     * it shows 5, 4, 3, 2, 1 and 0 over five seconds and finishes at six. With 0, the loop is
     * empty, 0 is shown and the countdown finishes after one second.
     */
    private fun startCountDown(totalSeconds: Int) {
        stopCountDown()
        remainingSeconds = totalSeconds
        updateCountdownText(remainingSeconds)

        // Cancelling through pauseCountDown or stopCountDown interrupts delay, so
        // notifyCountdownFinished is never reached for a cancelled job.
        countDownJob = countdownScope.launch {
            for (second in totalSeconds - 1 downTo 0) {
                delay(1000L)

                remainingSeconds = second
                updateCountdownText(remainingSeconds)
            }

            // last second, 1s後關閉
            delay(1000L)
            notifyCountdownFinished()
        }
    }

    private fun stopCountDown() {
        countDownJob?.cancel(null)
        countDownJob = null
        remainingSeconds = 0
    }

    /**
     * Only the text of the active type is updated. Progress is measured against the full
     * recommendationCountdown even after a resume. Example: countdown 10 with 4 seconds left gives
     * (10 - 4) × 100 / 10 = 60. The guard against a countdown of 0 prevents division by zero.
     */
    internal fun updateCountdownText(second: Int) {
        if (currentAutoNextType == AutoNextType.AUTO_NEXT_EP) {
            tvEpNext.text = ResourceUtils.getString(R.string.video_auto_next_next_video_in_seconds, second)
        } else if (currentAutoNextType == AutoNextType.RECOMMENDATION) {
            tvFullDesCountDown.text = highlightText(
                ResourceUtils.getString(R.string.video_auto_next_recommendation_will_be_played, second),
                ResourceUtils.getString(R.string.video_auto_next_recommendation_will_be_played_highlight, second)
            )
            tvDefaultNext.text = highlightText(
                ResourceUtils.getString(R.string.video_auto_next_next_video_in_seconds, second),
                ResourceUtils.getString(R.string.video_auto_next_next_video_in_seconds_highlight, second)
            )
            if (AutoNextConfig.recommendationCountdown > 0) {
                val percent =
                    (AutoNextConfig.recommendationCountdown - second) * 100 / AutoNextConfig.recommendationCountdown
                btnDefaultCountDown.setProgress(percent)
                mAdapter?.setProgress(percent)
            }
        }
    }

    /**
     * True only for the demand source with auto-next on, and only for the type already current.
     * While the type is NONE, before anything has been shown or after reSet, it always returns
     * false.
     */
    fun hasDisplayConditions(current: Int, progress: Long, duration: Long): Boolean {
        if (current != DiscoverTab.DEMAND.source)
            return false

        if (!AutoNextConfig.isAutoNextOn)
            return false

        return (currentAutoNextType == AutoNextType.AUTO_NEXT_EP && hasDisplayEp(progress, duration))
                ||
                (currentAutoNextType == AutoNextType.RECOMMENDATION && hasDisplayRecommendation(
                    progress,
                    duration
                ))
    }

    /**
     * True only when the status of the current type is DISPLAY. Paused (GONE) and dismissed panels
     * do not count.
     */
    fun isDisplayStatue(): Boolean {
        return (currentAutoNextType == AutoNextType.AUTO_NEXT_EP &&
                autoNextEpStatus == AutoNextDisplayType.DISPLAY)
                ||
                (currentAutoNextType == AutoNextType.RECOMMENDATION &&
                        autoNextRecommendationStatus == AutoNextDisplayType.DISPLAY)
    }

    override fun onClick(v: View?) {
        if (v == null)
            return

        val id = v.id

        // The close buttons and the next-episode dismiss button all dismiss through
        // notifyCountdownClose. The next-episode button skips the rest of the countdown and
        // finishes at once.
        if (id == R.id.auto_next_recommendation_river_dissmiss_button || id == R.id.btn_default_close) {
            notifyCountdownClose()
        } else if (id == R.id.next_episode_button) {
            notifyCountdownFinished()
        } else if (id == R.id.next_episode_dismiss_button) {
            notifyCountdownClose()
        }
        // refresh
        else if (id == R.id.auto_next_replay_button) {
            // At series end the close call returns early, so replay leaves the end screen up and
            // only asks the listener to retry.
            notifyCountdownClose()
            listener?.retry()
        }
        // change screen
        else if (id == R.id.auto_next_in_full_screen_button) {
            listener?.changeScreen()
        }
        // first recommendation
        else if (id == R.id.view_default_poster) {
            goFirstItem()
        }
    }

    /**
     * reSet cancels the countdown job before detaching, so it cannot call the listener once the
     * view is off screen. It also calls AutoNextConfig.reSet.
     */
    override fun onDetachedFromWindow() {
        reSet()

        super.onDetachedFromWindow()
    }

    /**
     * Public so the host can clear the overlay. It hides every panel, forgets both types and
     * statuses, drops the adapter, clears both end flags, resets AutoNextConfig and stops the
     * countdown with remainingSeconds set to 0.
     */
    fun reSet() {
        setVisibility(View.GONE)
        viewFull.setVisibility(View.GONE)
        viewDefault.setVisibility(View.GONE)
        imgDefaultChangeScreen.setVisibility(View.GONE)
        viewEpNext.setVisibility(View.GONE)
        btnRetry.setVisibility(View.GONE)

        currentAutoNextType = AutoNextType.NONE
        autoNextRecommendationStatus = AutoNextDisplayType.NONE
        autoNextEpStatus = AutoNextDisplayType.NONE
        mAdapter = null
        isSeriesVideoEnd = false
        isRequestApiBySeriesEnd = false

        AutoNextConfig.reSet()
        stopCountDown()
    }

    fun setListener(listener: AutoNextListener) {
        this.listener = listener
    }

    /**
     * Redraws only a panel that is currently displayed, in the new screen mode. The running
     * countdown is left as it is and is not restarted.
     */
    fun setScreenFull(isFull: Boolean) {
        this.isScreenFull = isFull

        if (currentAutoNextType == AutoNextType.AUTO_NEXT_EP && autoNextEpStatus == AutoNextDisplayType.DISPLAY) {
            showAutoNextEpUI(AutoNextDisplayType.DISPLAY)
        } else if (currentAutoNextType == AutoNextType.RECOMMENDATION && autoNextRecommendationStatus == AutoNextDisplayType.DISPLAY) {
            showAutoNextRecommendationUI(AutoNextDisplayType.DISPLAY)
        }
    }

    /**
     * The end flag is set before any check, so it holds even when this returns false, until the
     * next setVideoProgress or reSet. With an empty list, the first call asks the listener for
     * recommendations and returns true; a repeat call while still empty returns false. Otherwise
     * the recommendation panel is shown with its countdown.
     */
    fun setSeriesVideoEnd(current: Int): Boolean {
        this.isSeriesVideoEnd = true

        if (current != DiscoverTab.DEMAND.source)
            return false

        if (!AutoNextConfig.isAutoNextOn)
            return false

        if (AutoNextConfig.recommendationCountdown <= 0)
            return false

        if (AutoNextConfig.getRecommendationList().isEmpty()) {
            if (!isRequestApiBySeriesEnd) {
                isRequestApiBySeriesEnd = true
                listener?.requestRecommendationApi()
                return true
            }
            return false
        }

        showAutoNextEpOrRecommendation(AutoNextType.RECOMMENDATION, AutoNextDisplayType.DISPLAY)
        return true
    }

    /**
     * DISPLAY acts only when a paused countdown has seconds left, and it resumes that countdown.
     * Other statuses act only on a panel that is currently displayed. Example: an ad sends GONE
     * with 7 seconds left, and the following DISPLAY resumes from 7.
     */
    fun setStatusByVodAd(current: Int, type: AutoNextDisplayType) {
        if (current != DiscoverTab.DEMAND.source || !AutoNextConfig.isAutoNextOn)
            return

        if (type == AutoNextDisplayType.DISPLAY && remainingSeconds <= 0)
            return

        if (currentAutoNextType == AutoNextType.AUTO_NEXT_EP) {
            if (type == AutoNextDisplayType.DISPLAY || autoNextEpStatus == AutoNextDisplayType.DISPLAY) {
                showAutoNextEpOrRecommendation(AutoNextType.AUTO_NEXT_EP, type)
            }
        } else if (currentAutoNextType == AutoNextType.RECOMMENDATION) {
            if (type == AutoNextDisplayType.DISPLAY || autoNextRecommendationStatus == AutoNextDisplayType.DISPLAY) {
                showAutoNextEpOrRecommendation(AutoNextType.RECOMMENDATION, type)
            }
        }
    }

    /**
     * Every tick clears the end flag. A next episode (id > 0) selects the episode path; otherwise
     * the recommendation path is used, which can also ask for recommendations early.
     */
    fun setVideoProgress(current: Int, progress: Long, duration: Long) {
        this.isSeriesVideoEnd = false

        if (current != DiscoverTab.DEMAND.source)
            return

        if (!AutoNextConfig.isAutoNextOn)
            return

        if (NextEpisodeState.INSTANCE.id > 0) {
            // Progress exactly at the outro start shows the panel. Once dismissed, any progress
            // away from that point sets the status back to NONE, so seeking onto the outro start
            // again can show the panel again.
            if (hasDisplayEp(progress, duration)) {
                showAutoNextEpOrRecommendation(
                    AutoNextType.AUTO_NEXT_EP,
                    AutoNextDisplayType.DISPLAY
                )
            } else if (autoNextEpStatus == AutoNextDisplayType.CLOSE && progress != DemandContentHolder.INSTANCE.skipOutroStartTime) {
                autoNextEpStatus = AutoNextDisplayType.NONE
            }
        } else {
            if (hasDisplayRecommendation(progress, duration)) {
                showAutoNextEpOrRecommendation(
                    AutoNextType.RECOMMENDATION,
                    AutoNextDisplayType.DISPLAY
                )
            } else if (autoNextRecommendationStatus == AutoNextDisplayType.CLOSE && progress != DemandContentHolder.INSTANCE.skipOutroStartTime) {
                autoNextRecommendationStatus = AutoNextDisplayType.NONE
            }
            // No early request is made while a request is in flight or after one has succeeded.
            if (AutoNextConfig.getRecommendationRequestStatue() == AutoNextRecommendationRequestType.REQUESTING || AutoNextConfig.getRecommendationRequestStatue() == AutoNextRecommendationRequestType.SUCCESS)
                return

            // 尝试提前请求接口
            if (!(AutoNextConfig.getRecommendationRequestStatue() == AutoNextRecommendationRequestType.NONE && DemandContentHolder.INSTANCE.skipOutroStartTime > 0 && progress >= DemandContentHolder.INSTANCE.skipOutroStartTime - 10 * 1000
                        ||
                        AutoNextConfig.getRecommendationRequestStatue() != AutoNextRecommendationRequestType.SUCCESS && progress >= duration - 5 * 1000)
            )
                return

            // Reached while the status is NONE and progress is within 10 s of the outro start, or
            // for any status other than REQUESTING or SUCCESS during the last 5 s of the video.
            // Example: outro at 1,200,000 ms means from 1,190,000 on. This call repeats on every
            // tick in that window as long as the request status does not change.
            listener?.requestRecommendationApi()
        }
    }
}
