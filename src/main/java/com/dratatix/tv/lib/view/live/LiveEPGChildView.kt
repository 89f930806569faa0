/*
 * Builds a programme-guide grid with two parts: a header row of 48 half-hour time labels and a
 * current-time marker, and below it a vertically scrolling body with channel titles on the left
 * and a horizontally scrolling episode list on the right. onFCScrollChanged keeps the header and
 * body in step horizontally. Arrow moves and touch releases both set scrollIndex and then call
 * svChange, which clamps it, reports arrow state and animates both views to one scrollX. setData
 * copies rows from FastChannelDataManager into showList and re-arms a draw listener, so the first
 * draw after new data places the marker and scroll position.
 */
package com.dratatix.tv.lib.view.live

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.dratatix.tv.lib.view.FCHorizontalScrollView
import com.gallelio.pad.R

import java.util.Calendar
import java.util.Objects

import kotlin.math.ceil
import kotlin.math.floor

import unnamed.BaseApplication
import unnamed.FastChannelDataManager
import unnamed.InsetsPaddingListener
import unnamed.ListUtils2
import unnamed.ResourceUtils
import androidx.core.view.ViewCompat

/**
 * Registers itself as the custom scroll listener of both the header and body scroll views, so
 * either view's scrolling is routed through onFCScrollChanged and onFCTouchEnd.
 */
class LiveEPGChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FCHorizontalScrollView.OnCustomScrollChangeListener {

    /**
     * Shared by both adapters, so a row index means the same channel in the title list and the
     * episode list; onEpgAndEpisodesChange relies on this.
     */
    private var showList: ArrayList<FastEpgInfo.EpgData> = ArrayList()
    private var headerHolder: HeaderViewHolder? = null

    private var titleAdapter: TitleAdapter? = null
    private var epsAdapter: EpsItemAdapter? = null

    private var epsView: LinearLayout? = null

    private var verticalSV: NestedScrollView? = null
    private var itemAllSV: FCHorizontalScrollView? = null

    private var headerAnimator: ObjectAnimator? = null
    private var itemAllAnimator: ObjectAnimator? = null

    /**
     * Set true by initDataView and cleared by the draw listener after one pass, so positioning
     * runs once per data load, not on every frame.
     */
    private var isFirstDraw = true
    private val isRTL = ResourceUtils.isRtl()

    /**
     * Half-hour slot index at the leading edge; svChange clamps it to 0..48 - remainder.
     */
    private var scrollIndex = 0
    private var tempDistance = 0
    private var tempNum = 0.0
    /**
     * True when the last scroll change did not decrease x; on release it picks ceil over floor
     * when snapping.
     */
    private var scrollDirectionRight = true
    /**
     * Last reported scroll x, never negative, used for snapping and adapter updates.
     */
    private var leftScrollX = 0

    private val onDrawListener: ViewTreeObserver.OnDrawListener

    private var childListener: OnEpgChildListener? = null
    var positionFlag: View? = null
        private set

    init {
        orientation = VERTICAL
        initView()
        // Fires on every draw but acts only while isFirstDraw is set; for data that is not today,
        // resetAllCurrentTimePosition does nothing and the grid is sent to the first slot instead.
        onDrawListener = ViewTreeObserver.OnDrawListener {
            if (isFirstDraw) {
                resetAllCurrentTimePosition()
                if (!FastChannelDataManager.INSTANCE.isEpgDataToday()) resetAllToStart()
                isFirstDraw = false
            }
        }
    }

    private fun drawHeader() {
        val view = ResourceUtils.inflate(R.layout.item_epg_header)
        headerHolder = HeaderViewHolder(Objects.requireNonNull(view))
        positionFlag = headerHolder!!.positionFlag
        addView(
            view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.dimen(R.dimen.fast_channel_live_epg_child_header_height)
            )
        )

        verticalSV = NestedScrollView(context)

        verticalSV!!.setPadding(
            verticalSV!!.paddingLeft, verticalSV!!.paddingTop, verticalSV!!.paddingRight,
            ResourceUtils.dimen(R.dimen.fast_channel_verticalsv_padding_bottom)
        )
        // Adds window-inset padding (20 dp base) to the vertical scroller on top of the fixed
        // bottom padding above.
        ViewCompat.setOnApplyWindowInsetsListener(
            verticalSV!!,
            InsetsPaddingListener(ResourceUtils.dp2px(20))
        )

        epsView = LinearLayout(context)

        // Screen height minus the fixed heights around this view, so the body fills the remaining
        // space even with few channel rows.
        epsView!!.minimumHeight = ResourceUtils.getScreenHeight() -
                ResourceUtils.dimen(R.dimen.fast_channel_live_epg_height) -
                ResourceUtils.dimen(R.dimen.fast_channel_verticalsv_padding_bottom) -
                ResourceUtils.dimen(R.dimen.fast_channel_live_epg_child_header_height) -
                ResourceUtils.dimen(R.dimen.fast_channel_pad_title_height)
        epsView!!.orientation = HORIZONTAL
        verticalSV!!.addView(
            epsView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        addView(
            verticalSV,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Puts the title list and the horizontal episode scroller side by side in epsView; title
     * clicks go through clickChangeChannel, episode clicks go straight to childListener.
     */
    private fun drawView() {
        val titleRV = RecyclerView(context)
        titleAdapter = TitleAdapter()
        titleAdapter!!.setOnItemClickListener(object : TitleAdapter.ItemClickListener {
            override fun onItemClick(newChannelId: String?) {
                clickChangeChannel(newChannelId)
            }
        })
        titleRV.layoutManager = LinearLayoutManager(context)
        titleRV.adapter = titleAdapter

        epsView?.addView(
            titleRV,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )


        // itemAllSV is the body scroller that onFCScrollChanged compares against to tell it apart
        // from the header scroller.
        itemAllSV = FCHorizontalScrollView(Objects.requireNonNull(context))

        itemAllSV!!.overScrollMode = View.OVER_SCROLL_NEVER
        itemAllSV!!.setOnCustomScrollChangeListener(this)
        val epsRV = RecyclerView(context)
        epsAdapter = EpsItemAdapter()
        epsAdapter!!.setOnChildItemClickListener(object : EpsItemAdapter.ChildItemClickListener {
            override fun onItemClick(data: FastEpgInfo.EpgData, item: FastEpgInfo.EpgData.Episodes) {
                childListener?.clickEpisodes(data, item)
            }
        })
        epsRV.layoutManager = LinearLayoutManager(context)
        epsRV.adapter = epsAdapter

        itemAllSV!!.addView(
            epsRV, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        epsView?.addView(
            itemAllSV, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun initDataView() {
        titleAdapter?.setData(showList)
        epsAdapter?.setData(showList)
        isFirstDraw = true
        // Removing before adding keeps one registration when setData is called repeatedly.
        viewTreeObserver.removeOnDrawListener(onDrawListener)
        viewTreeObserver.addOnDrawListener(onDrawListener)
    }

    private fun initView() {
        //显示表头
        drawHeader()
        //显示主体部分
        drawView()
    }

    // 控制SV滚动，isRight true:右移， false:左移
    fun moveAllSV(isRight: Boolean = true) {
        // Returns only when both scroll views are missing; svChange handles either one being null.
        if (headerHolder?.horizontalSV == null && itemAllSV == null)
            return
        // Steps by remainder slots per press; if remainder were 4, scrollIndex would go 0 → 4 → 8,
        // and svChange clamps the result.
        scrollIndex += (if (isRight) 1 else -1) * FastChannelUIParams.remainder
        svChange()
    }

    // 滚动完成 或 初始化时  分别控制Header 和 主体部分滑动公共参数 时间宽度 右滑、左滑(含动画)
    private fun svChange() {
        // Arrow flags are (left enabled, right enabled): at the start only right is enabled, at
        // the clamp limit only left.
        if (scrollIndex <= 0) {
            scrollIndex = 0
            childListener?.arrowLeftOrRight(false, true)
        } else if (scrollIndex >= (48 - FastChannelUIParams.remainder)) {
            scrollIndex = 48 - FastChannelUIParams.remainder
            childListener?.arrowLeftOrRight(true, false)
        } else {
            childListener?.arrowLeftOrRight(true, true)
        }
        // LTR distance counts slots from the start, e.g. slot 6 with timeWidth 100 gives 600; RTL
        // counts from the far end and subtracts rtlOffset, so slot 0 gives 4800 - rtlOffset.
        tempDistance = if (isRTL) {
            (48 - scrollIndex) * FastChannelUIParams.timeWidth - FastChannelUIParams.rtlOffset
        } else {
            scrollIndex * FastChannelUIParams.timeWidth
        }
        headerHolder?.horizontalSV?.let {
            // Cancels any running animation first so two animators never drive scrollX at once.
            headerAnimator?.cancel()
            headerAnimator = ObjectAnimator.ofInt(
                it,
                "scrollX",
                tempDistance
            )
            headerAnimator!!.duration = 500
            headerAnimator?.start()
        }

        // Animates the body to the same tempDistance as the header so both land on the same slot.
        itemAllSV?.let {
            itemAllAnimator?.cancel()
            itemAllAnimator = ObjectAnimator.ofInt(
                it,
                "scrollX",
                tempDistance
            )
            itemAllAnimator!!.duration = 500
            itemAllAnimator?.start()
        }

    }

    fun clickChangeChannel(newChannelId: String?) {
        val oldChannelId = FastChannelDataManager.INSTANCE.channelId
        // TextUtils.equals treats two nulls as equal, so clicking the current channel does
        // nothing.
        if (!TextUtils.equals(oldChannelId, newChannelId)) {
            FastChannelDataManager.INSTANCE.changeChannelData(newChannelId)
            // 更新新旧频道ID的Epg和Episodes列表
            onDifferentEpgAndEpisodesChange(oldChannelId, newChannelId)
            childListener?.changeChannel()
        }
    }

    /**
     * Detaches the draw listener; it is otherwise removed only just before being re-added in
     * initDataView.
     */
    fun onDestroy() {
        viewTreeObserver.removeOnDrawListener(onDrawListener)
    }

    fun onDifferentEpgAndEpisodesChange(oldChannelId: String?, newChannelId: String?) {
        onEpgAndEpisodesChange(oldChannelId)
        onEpgAndEpisodesChange(newChannelId)
    }

    fun onEpgAndEpisodesChange(channelId: String?) {
        // Does nothing for an empty id or an empty list; only the first row whose channel_id
        // matches is rebound.
        if (TextUtils.isEmpty(channelId) || !ListUtils2.isNotEmpty(showList)) return
        for ((index, epgData) in showList.withIndex()) {
            if (TextUtils.equals(channelId, epgData.channel_id)) {
                titleAdapter?.notifyItemChanged(index)
                epsAdapter?.notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * A finger on the screen stops both animations so manual scrolling is not overridden.
     */
    override fun onFCGestureOnScreen() {
        //用手触屏时，取消动画，手动控制滚动
        headerAnimator?.cancel()
        itemAllAnimator?.cancel()
    }

    override fun onFCScrollChanged(
        sv: HorizontalScrollView?,
        x: Int,
        y: Int,
        oldX: Int,
        oldY: Int
    ) {
        // Negative x, for example from overscroll, is clamped to 0.
        leftScrollX = if (x < 0) 0 else x
        scrollDirectionRight = (leftScrollX - oldX) >= 0
        // Body scrolling drives the header and tells the episode adapter the visible offset, which
        // in RTL is measured from the far end (totalTimeWidth - x - rtlOffset); header scrolling
        // drives only the body.
        if (sv == itemAllSV) {
            headerHolder?.horizontalSV?.scrollTo(leftScrollX, y)
            if (isRTL) {
                epsAdapter?.notifyData((FastChannelUIParams.totalTimeWidth -
                        leftScrollX - FastChannelUIParams.rtlOffset))
            } else {
                epsAdapter?.notifyData(leftScrollX)
            }
        } else if (sv == headerHolder?.horizontalSV) {
            itemAllSV?.scrollTo(leftScrollX, y)
        }
    }

    /**
     * Snaps to a whole slot on release: in LTR, leftScrollX 250 with timeWidth 100 gives 2.5,
     * which becomes slot 3 after a rightward drag and slot 2 after a leftward one. RTL adds
     * rtlOffset first and subtracts the rounded value from 48.
     */
    override fun onFCTouchEnd(sv: HorizontalScrollView?) {
        tempNum = (leftScrollX + (if (isRTL) FastChannelUIParams.rtlOffset else 0)) * 1.0 /
                FastChannelUIParams.timeWidth
        scrollIndex = if (isRTL) {
            48 - (if (scrollDirectionRight) ceil(tempNum) else floor(tempNum)).toInt()
        } else {
            (if (scrollDirectionRight) ceil(tempNum) else floor(tempNum)).toInt()
        }
        svChange()
    }

    /**
     * Stops animations and empties both adapters; showList itself is left as is.
     */
    fun reSet() {
        headerAnimator?.cancel()
        itemAllAnimator?.cancel()
        titleAdapter?.setData(null)
        epsAdapter?.setData(null)
    }

    /**
     * 初始化时、光标位置校准
     */
    fun resetAllCurrentTimePosition() {
        // Returns before the views exist; otherwise it acts only for today's data, placing the
        // marker, scrolling to the current slot and then vertically to the current channel row.
        if (headerHolder == null || itemAllSV == null) return
        if (FastChannelDataManager.INSTANCE.isEpgDataToday()) {
            resetCurrentTimePosition()
            scrollIndex = FastChannelUIParams.getCurrentTimeNum()
            svChange()
            // Vertical offset is row index times itemHeight, e.g. row 3 scrolls to 3 * itemHeight.
            FastChannelDataManager.INSTANCE.getCurrentChannelIndex()?.toInt()?.let {
                verticalSV?.smoothScrollTo(
                    0,
                    FastChannelUIParams.itemHeight * it
                )
            }
        }
    }

    fun resetAllToStart() {
        scrollIndex = 0
        svChange()
    }

    /**
     * 光标位置校准
     */
    fun resetCurrentTimePosition() {
        // Minutes since midnight, e.g. 14:35 gives 875, are converted by getMinuteWidth into the
        // marker's start margin.
        if (FastChannelDataManager.INSTANCE.isEpgDataToday() && headerHolder != null) {
            val now = Calendar.getInstance()
            val hour = now[Calendar.HOUR_OF_DAY]
            val minute = now[Calendar.MINUTE]
            val minuteNum = hour * 60 + minute
            val params = headerHolder!!.positionFlag.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart =
                FastChannelUIParams.getMinuteWidth(minuteNum)
            headerHolder!!.positionFlag.layoutParams = params
        }
    }

    /**
     * If the manager has no data, showList ends up empty, initDataView is skipped and the adapters
     * keep whatever they last showed.
     */
    fun setData() {
        showList.clear()
        if (ListUtils2.isNotEmpty(FastChannelDataManager.INSTANCE.getEpgData())) {
            showList.addAll(FastChannelDataManager.INSTANCE.getEpgData()!!)
        }
        if (ListUtils2.isNotEmpty(showList)) {
            initDataView()
        }
    }

    fun setDate(date: String) {
        if (headerHolder != null) {
            headerHolder!!.tvLive.text = date
        }
    }

    fun setListener(listener: OnEpgChildListener) {
        childListener = listener
    }

    /**
     * Looks up the header views, sets the title cell to titleWidth, builds the time labels and
     * links header scrolling to the outer view.
     */
    inner class HeaderViewHolder(itemView: View) {
        val viewLive: LinearLayout = itemView.findViewById(R.id.view_live)
        val tvLive: TextView
        val horizontalSV: FCHorizontalScrollView
        val contentView: LinearLayout
        val positionFlag: View
        private var hour = 0
        private var minute: String
        private var typeString: String

        init {
            tvLive = itemView.findViewById(R.id.tv_live)
            horizontalSV = itemView.findViewById(R.id.horizontalSV)
            contentView = itemView.findViewById(R.id.view_content)
            positionFlag = itemView.findViewById(R.id.flag_position)

            val params1 = viewLive.layoutParams
            params1.width = FastChannelUIParams.titleWidth
            viewLive.layoutParams = params1

            addHeaderTime()
            horizontalSV.setOnCustomScrollChangeListener(this@LiveEPGChildView)
            // Forwards the header scroller's scroll-change and scroll-end events to childListener.
            horizontalSV.setOnCustomScrollListener(object :
                FCHorizontalScrollView.OnCustomScrollListener {
                override fun onCustomScrollChange() {
                    childListener?.returnScrollChange()
                }

                override fun onCustomScrollEnd() {
                    childListener?.returnScrollEnd()
                }
            })

            minute = ""
            typeString = ""
        }

        /**
         * Index i is a half-hour slot: i / 2 gives the hour, hour 0 shows as 12, so i=0 is
         * "12:00am", i=25 is "12:30pm" and i=27 is "1:30pm". A spacer scrollDistance wide follows
         * the last label.
         */
        private fun addHeaderTime() {
            contentView.removeAllViews()
            for (i in 0..47) {
                val itemTime = ResourceUtils.inflate(R.layout.item_epg_header_time)
                hour = if (i > 23) {
                    typeString = "pm"
                    i / 2 - 12
                } else {
                    typeString = "am"
                    i / 2
                }
                if (hour == 0) hour = 12

                minute = if (i % 2 > 0) "30" else "00"

                itemTime.findViewById<TextView>(R.id.tv_time).text = "$hour:$minute$typeString"
                contentView.addView(
                    itemTime, LinearLayout.LayoutParams(
                        FastChannelUIParams.timeWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            val view = LinearLayout(BaseApplication.instance)
            view.layoutParams = LinearLayout.LayoutParams(
                FastChannelUIParams.scrollDistance,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            contentView.addView(view)
        }
    }

    /**
     * Callbacks to the host: header scroll events, channel change, episode clicks and arrow
     * enablement.
     */
    interface OnEpgChildListener {
        fun returnScrollChange()
        fun returnScrollEnd()
        fun changeChannel()
        fun clickEpisodes(data: FastEpgInfo.EpgData, info: FastEpgInfo.EpgData.Episodes?)
        /**
         * Called by svChange on each scroll move with whether scrolling further left and further
         * right is possible.
         */
        fun arrowLeftOrRight(isLeftEnable: Boolean, isRightEnable: Boolean)
    }
}
