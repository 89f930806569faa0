/*
 * The view builds the bar and the grid in init and turns their clicks into calls on the host's
 * OnEpgListener or on LiveEPGChildView. The grid reports back through its own listener, which
 * forwards channel and episode clicks and sets the arrows. The host must call onResume, onStop and
 * onDestroy to start and stop the 30-second ticker, and updateData after each load so the rollover
 * check starts from the loaded day.
 */
package com.dratatix.tv.lib.view.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.gallelio.pad.R
import java.util.Calendar
import unnamed.DateUtils
import unnamed.FastChannelDataManager
import unnamed.ResourceUtils

/**
 * The live page's programme guide: a bar with the day picker, the details of the programme on air
 * and the earlier/later arrows, above the channel-by-time grid (LiveEPGChildView). While the page
 * is resumed it checks every half minute whether the programme on air changed, and whether the
 * day rolled over under a guide showing today.
 */
class LiveEPGView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * changeDateEpg comes from the day picker, getDataListener from a day rollover, changeEpisodes
     * from the ticker on a programme change, requestCurrentChannelVodDetail from the details
     * label, and changeChannel and clickEpisodes from the grid.
     */
    interface OnEpgListener {
        fun changeDateEpg(start_time: Long, end_time: Long)
        fun changeChannel()
        fun changeEpisodes()
        fun getDataListener()
        fun requestCurrentChannelVodDetail()
        fun clickEpisodes(mdata: FastEpgInfo.EpgData?, episodes: FastEpgInfo.EpgData.Episodes?)
    }

    private val dateView = TextView(context)
    private val detailsView = TextView(context)
    private val leftArrow = TextView(context)
    private val rightArrow = TextView(context)
    private val childView = LiveEPGChildView(context)
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnEpgListener? = null
    /**
     * Whether the picked day is today; the rollover check runs only while this is true.
     */
    private var showingToday = true
    /**
     * Day of the year of the last loaded guide, compared with the current day on every tick.
     */
    private var loadedDay = today()

    private val ticker = object : Runnable {
        override fun run() {
            // Only one branch runs per tick, so a rollover reload takes the place of that tick's
            // programme check. At midnight on 31 December of a non-leap year, the day goes from
            // 365 to 1, the two differ, and the host is asked for new data.
            if (showingToday && loadedDay != today()) {
                loadedDay = today()
                listener?.getDataListener()
            } else if (FastChannelDataManager.INSTANCE.isEpisodesChange()) {
                childView.onEpgAndEpisodesChange(FastChannelDataManager.INSTANCE.channelId)
                childView.resetCurrentTimePosition()
                listener?.changeEpisodes()
            }
            // The runnable re-posts itself, so it keeps running every 30 s until removeCallbacks
            // stops it.
            handler.postDelayed(this, TICK_MS)
        }
    }

    init {
        orientation = VERTICAL
        val bar = LinearLayout(context)
        bar.orientation = HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        val pad = ResourceUtils.dp2px(8)
        for (v in listOf(dateView, detailsView, leftArrow, rightArrow)) {
            v.setPadding(pad, pad, pad, pad)
        }
        dateView.text = ResourceUtils.getString(R.string.live_epg_schedule_select_today)
        detailsView.text = ResourceUtils.getString(R.string.live_epg_details)
        leftArrow.text = ResourceUtils.getString(R.string.live_epg_previous)
        rightArrow.text = ResourceUtils.getString(R.string.live_epg_next)
        bar.addView(dateView)
        bar.addView(detailsView)
        // A zero-width spacer with weight 1 takes the bar's spare room and pushes the arrows to
        // its end.
        bar.addView(View(context), LayoutParams(0, 1, 1f))
        bar.addView(leftArrow)
        bar.addView(rightArrow)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(childView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        dateView.setOnClickListener {
            // A picked day counts as today when its weekday matches the current one. The start and
            // end times from the picker go to the host unchanged.
            DatePopupWindowUtils.showDatePW(dateView) { dayOfWeek, start, end ->
                showingToday = dayOfWeek == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                val label = if (showingToday)
                    ResourceUtils.getString(R.string.live_epg_schedule_select_today)
                else
                    DateUtils.weekdayName(dayOfWeek)
                dateView.text = label
                childView.setDate(label)
                listener?.changeDateEpg(start, end)
            }
        }
        detailsView.setOnClickListener { listener?.requestCurrentChannelVodDetail() }
        leftArrow.setOnClickListener { childView.moveAllSV(false) }
        rightArrow.setOnClickListener { childView.moveAllSV(true) }

        childView.setListener(object : LiveEPGChildView.OnEpgChildListener {
            override fun returnScrollChange() {}

            override fun returnScrollEnd() {}

            override fun changeChannel() {
                listener?.changeChannel()
            }

            override fun clickEpisodes(data: FastEpgInfo.EpgData, info: FastEpgInfo.EpgData.Episodes?) {
                listener?.clickEpisodes(data, info)
            }

            override fun arrowLeftOrRight(isLeftEnable: Boolean, isRightEnable: Boolean) {
                leftArrow.isEnabled = isLeftEnable
                // Disabled arrows are dimmed to 40% so the ends of the time range show.
                leftArrow.alpha = if (isLeftEnable) 1f else 0.4f
                rightArrow.isEnabled = isRightEnable
                rightArrow.alpha = if (isRightEnable) 1f else 0.4f
            }
        })
    }

    fun setListener(listener: OnEpgListener) {
        this.listener = listener
    }

    /** Shows the guide the data manager holds now. */
    fun updateData() {
        // Restarting the rollover check from the load time keeps the ticker from reloading a guide
        // that is already current.
        loadedDay = today()
        childView.setData()
    }

    /** Marks the current channel's row and the time marker after a channel or programme change. */
    fun updateUI() {
        childView.onEpgAndEpisodesChange(FastChannelDataManager.INSTANCE.channelId)
        childView.resetCurrentTimePosition()
    }

    fun clickChangeChannel(channelId: String?) {
        childView.clickChangeChannel(channelId)
    }

    /** Empties the grid before another day's guide is loaded. */
    fun reSetEpgChild() {
        childView.reSet()
    }

    /** Back to today and an empty grid. */
    fun reSet() {
        showingToday = true
        val today = ResourceUtils.getString(R.string.live_epg_schedule_select_today)
        dateView.text = today
        childView.setDate(today)
        childView.reSet()
    }

    fun onResume() {
        // Removing the ticker first keeps repeated onResume calls from starting a second ticker
        // chain.
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker, TICK_MS)
    }

    fun onStop() {
        handler.removeCallbacks(ticker)
    }

    fun onDestroy() {
        handler.removeCallbacks(ticker)
        childView.onDestroy()
    }

    private fun today(): Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

    companion object {
        private const val TICK_MS = 30_000L
    }
}
