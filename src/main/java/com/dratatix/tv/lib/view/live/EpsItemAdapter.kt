/*
 * Renders each channel row of the programme guide as a horizontal LinearLayout. Each episode cell
 * in it is as wide as the episode's tempDurationDistance, and a spacer one scroll step wide
 * follows the last cell. bindData builds the cells and stores them by adapter position in
 * itemViews, so notifyData can re-pad every stored cell when the horizontal scroll offset changes.
 * alignmentChild moves a cell's text along to the scroll edge without letting it pass the cell's
 * end. Cell backgrounds show whether the episode is current or the channel is the active one, and
 * taps go to the registered listener.
 */
package com.dratatix.tv.lib.view.live

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView

import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView

import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.gallelio.pad.R

import kotlin.math.max

import unnamed.BaseApplication
import unnamed.FastChannelDataManager
import unnamed.ListUtils2
import unnamed.ResourceUtils
import unnamed.TimeFormatUtils

class EpsItemAdapter : RecyclerView.Adapter<EpsItemAdapter.EpsItemViewHolder>() {

    /**
     * A null list counts as zero items.
     */
    private var dataList: ArrayList<FastEpgInfo.EpgData>? = null
    /**
     * Built cells keyed by adapter position: bindData replaces the entry for its position and
     * setData clears them all, so an entry stays until its position binds again.
     */
    private val itemViews = SparseArray<ArrayList<ChildItemViewData>>()
    private var itemClickListener: ChildItemClickListener? = null
    /**
     * Horizontal scroll offset plus 5dp, compared with each episode's start and end distances; it
     * stays 0 until notifyData is called, and 0 turns alignment off.
     */
    private var separationSX = 0

    /**
     * Scratch values shared by the measuring and alignment methods; each call writes them before
     * reading them.
     */
    private lateinit var tempPaint: Paint
    private var width1 = 0f
    private var width2 = 0f
    private var width3 = 0f
    private var maxWidth = 0f
    private var tempDistance = 0

    /**
     * Cached cells belong to positions in the old list, so they are dropped with it.
     */
    fun setData(list: ArrayList<FastEpgInfo.EpgData>?) {
        this.dataList = list
        itemViews.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList?.size ?: 0

    override fun onBindViewHolder(holder: EpsItemViewHolder, position: Int) {
        holder.bindData(dataList?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpsItemViewHolder {
        // Row height is fixed by FastChannelUIParams.itemHeight, and the width wraps the sum of
        // the cell widths plus the spacer.
        val contentView = LinearLayout(BaseApplication.instance)
        contentView.layoutParams = RecyclerView.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            FastChannelUIParams.itemHeight
        ).apply {
            bottomMargin = ResourceUtils.dp(5)
        }
        return EpsItemViewHolder(contentView)
    }

    /**
     * Called on horizontal scroll: it stores the new offset and re-pads every cached cell, so rows
     * line up without a rebind.
     */
    fun notifyData(scrollX: Int) {
        separationSX = scrollX + ResourceUtils.dp(5)
        itemViews.forEach { _, value ->
            value.forEach {
                alignmentChild(it.childView, it.item)
            }
        }
    }

    inner class EpsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val contentView = view as LinearLayout

        fun bindData(data: FastEpgInfo.EpgData?, position: Int) {
            // A recycled holder still has the previous row's cells, so they are removed before
            // rebuilding.
            contentView.removeAllViews()
            val viewList = arrayListOf<ChildItemViewData>()
            // With null data or no episodes the row stays empty, and an empty list is still stored
            // for the position.
            if (data != null && ListUtils2.isNotEmpty(data.episodes)) {
                data.episodes?.forEach {
                    val child = getItemView(data, it)
                    viewList.add(ChildItemViewData(child, it))
                    contentView.addView(
                        child,
                        LayoutParams(it.tempDurationDistance, LayoutParams.MATCH_PARENT)
                    )
                }
                //添加最后一个占位空view
                contentView.addView(LinearLayout(BaseApplication.instance).apply {
                    layoutParams = LayoutParams(
                        FastChannelUIParams.scrollDistance,
                        LayoutParams.WRAP_CONTENT
                    )
                })
            }
            // Registers this row's cells for later notifyData passes.
            itemViews.put(position, viewList)
        }

    }

    /**
     * Inflates one cell in one of three forms. An empty guide shows the time range and a
     * not-available title. An unavailable episode on a type 2 channel is invisible. Every other
     * episode shows its time, series title and detail. Background, alignment and the click
     * listener are applied in all three cases.
     */
    private fun getItemView(
        item: FastEpgInfo.EpgData,
        child: FastEpgInfo.EpgData.Episodes
    ): View {

        val itemView = ResourceUtils.inflateLayout<View>(R.layout.item_epg_show)

        if (item.tempEpgIsEmpty) {//空数据
            itemView.findViewById<TextView>(R.id.tv_time).text =
                "${TimeFormatUtils.formatTimeLabel(child.start_time?.toLong())} - ${
                    TimeFormatUtils.formatTimeLabel(
                        child.end_time?.toLong()
                    )
                }"
            itemView.findViewById<TextView>(R.id.tv_title)
                .text = ResourceUtils.getString(R.string.live_epg_schedule_guide_not_available)
            itemView.findViewById<TextView>(R.id.tv_detail).text = ""
        } else {
            // INVISIBLE keeps the cell's width, so later cells stay at their time positions.
            if (item.tempChannelType == 2 && !child.tempAvailable) {//event中不可用的内容，不需要展示
                itemView.visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_time).text =
                    "${TimeFormatUtils.formatTimeLabel(child.start_time?.toLong())} - ${
                        TimeFormatUtils.formatTimeLabel(
                            child.end_time?.toLong()
                        )
                    }"

                if (!TextUtils.isEmpty(child.series_name)) {
                    itemView.findViewById<TextView>(R.id.tv_title).apply {
                        text = child.series_name
                        visibility = View.VISIBLE
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                }
                // Other channel types show the episode number and title when either one is
                // non-empty; type 2 always shows the fixed event text.
                if (item.tempChannelType != 2) {
                    if (!TextUtils.isEmpty(child.episode_number) || !TextUtils.isEmpty(child.episode_title)) {
                        itemView.findViewById<TextView>(R.id.tv_detail).apply {
                            text = ResourceUtils.formatString(
                                R.string.live_program_episode_detail,
                                child.episode_number,
                                child.episode_title
                            )
                            visibility = View.VISIBLE
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_detail).visibility = View.GONE
                    }
                } else {//event类型
                    itemView.findViewById<TextView>(R.id.tv_detail).apply {
                        text =
                            ResourceUtils.getString(R.string.live_epg_schedule_live_event_detail)
                        visibility = View.VISIBLE
                    }
                }
            }

        }
        itemView.findViewById<View>(R.id.view_line).background = getBackground(item.channel_id, child)
        // Aligns with the current offset so a newly bound cell matches the rows already padded by
        // notifyData.
        alignmentChild(itemView, child)
        itemView.setOnClickListener {
            itemClickListener?.onItemClick(item, child)
        }
        return itemView
    }

    /**
     * Checked in order: bg_epg_selected when isCurrentEpisodes is true, else bg_epg_current for
     * any episode whose channel matches the manager's channelId, else bg_epg_normal.
     */
    private fun getBackground(channelId: String?, child: FastEpgInfo.EpgData.Episodes): Drawable {
        if (FastChannelDataManager.INSTANCE.isCurrentEpisodes(channelId, child)) {
            return BaseApplication.instance.resources.getDrawable(
                R.drawable.bg_epg_selected,
                null
            )
        }
        if (TextUtils.equals(FastChannelDataManager.INSTANCE.channelId, channelId))
            return BaseApplication.instance.resources.getDrawable(
                R.drawable.bg_epg_current,
                null
            )
        return BaseApplication.instance.resources.getDrawable(
            R.drawable.bg_epg_normal,
            null
        )
    }

    private fun alignmentChild(
        showView: View,
        child: FastEpgInfo.EpgData.Episodes
    ) {
        // Only applies when the offset lies within the cell, both ends included.
        if (separationSX > 0 && separationSX >= child.tempStartDistance &&
            separationSX <= child.tempEndDistance
        ) {//滑块在当前EPG控件内
            val tv1 = showView.findViewById<TextView>(R.id.tv_time)
            val tv2 = showView.findViewById<TextView>(R.id.tv_title)
            val tv3 = showView.findViewById<TextView>(R.id.tv_detail)
            maxWidth = getTextMaxWidth(tv1, tv2, tv3)
            if (maxWidth < child.tempDurationDistance) {//有足够的展示空间时动态调整padding让内容不错位
                // Example, taking dp(10) as 20px: for start 1000, duration 600 and text width 200,
                // an offset of 1300 gives 300, under the cap of 600-200-20=380. An offset of 1500
                // gives 500, which is cut to 380, so the text stops 20px before the cell's end.
                tempDistance = separationSX - child.tempStartDistance
                if (tempDistance > (child.tempDurationDistance - maxWidth.toInt() - ResourceUtils.dp(
                        10
                    ))
                ) {
                    tempDistance =
                        child.tempDurationDistance - maxWidth.toInt() - ResourceUtils.dp(10)
                }
                showView.findViewById<View>(R.id.view_line).setPaddingRelative(
                    tempDistance, 0,
                    ResourceUtils.dp(5), 0
                )
            } else {
                showView.findViewById<View>(R.id.view_line).setPaddingRelative(
                    ResourceUtils.dp(5), 0,
                    ResourceUtils.dp(5), 0
                )
            }
        } else {//滑块不在当前EPG控件内，就还原为原本显示
            showView.findViewById<View>(R.id.view_line).setPaddingRelative(
                ResourceUtils.dp(5), 0,
                ResourceUtils.dp(5), 0
            )
        }
    }

    /**
     * Returns the widest of the three texts, used as the width that has to fit inside the cell.
     */
    private fun getTextMaxWidth(tv1: TextView, tv2: TextView, tv3: TextView): Float {
        width1 = getTextWidth(tv1)
        width2 = getTextWidth(tv2)
        width3 = getTextWidth(tv3)
        return max(width1, max(width2, width3))
    }

    private fun getTextWidth(tv: TextView): Float {
        // Measures the raw text as one line with the view's own paint, leaving out padding and
        // wrapping.
        tempPaint = tv.paint
        return tempPaint.measureText(tv.text.toString())
    }

    /**
     * Only one listener is held; a new call replaces the old one.
     */
    fun setOnChildItemClickListener(listener: ChildItemClickListener) {
        itemClickListener = listener
    }

    interface ChildItemClickListener {
        fun onItemClick(data: FastEpgInfo.EpgData, item: FastEpgInfo.EpgData.Episodes)
    }

    /**
     * Pairs a cell with its episode so notifyData can re-align it.
     */
    data class ChildItemViewData(val childView: View, val item: FastEpgInfo.EpgData.Episodes)

}
