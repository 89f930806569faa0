/*
 * Shows a dropdown list of the next seven days under an anchor view and reports the tapped day's
 * weekday and time range to a caller-supplied function. showDatePW replaces any open popup with a
 * new PopupWindow holding a RecyclerView. Its PopAdapter builds one TimeData per day offset. The
 * singleton keeps the popup and the highlighted row as shared state: the adapter's click handler
 * writes selectIndex and dismisses mPopupWindow, and reSet clears both.
 */
package com.dratatix.tv.lib.view.live

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallelio.pad.R
import java.util.Calendar
import java.util.HashMap
import unnamed.BaseApplication
import unnamed.DateUtils
import unnamed.DeviceUtils
import unnamed.ResourceUtils

object DatePopupWindowUtils {

    /**
     * Used for both the popup width and each row's layout params, so the two always match.
     */
    var itemWidth = ResourceUtils.dp2px(if (DeviceUtils.isCompactScreen()) 125 else 150)
    private var itemHeight = ResourceUtils.dp2px(24)

    private var mPopupWindow: PopupWindow? = null

    /**
     * This lives in the object rather than the adapter, so the highlighted row carries over to
     * later popups until reSet puts it back to row 0.
     */
    private var selectIndex = 0

    fun reSet() {
        selectIndex = 0
        mPopupWindow?.dismiss()
    }


    fun showDatePW(flagView: View, func: (Int, Long, Long) -> Unit) {
        mPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        val view = ResourceUtils.inflate(R.layout.view_date_popupwindow)
        val popRv = view.findViewById<RecyclerView>(R.id.popRv)
        val popAdapter = PopAdapter()
        popRv.layoutManager = LinearLayoutManager(BaseApplication.appContext)
        popRv.adapter = popAdapter
        popAdapter.setOnItemClickListener { weekday, startTime, endTime ->
            func(weekday, startTime, endTime)
        }
        // The height fits seven rows plus padding, 7 x 24dp + 10dp = 178dp. The true argument
        // makes the popup focusable.
        mPopupWindow = PopupWindow(view, itemWidth, 7 * itemHeight + ResourceUtils.dp2px(10), true).apply {
            showAsDropDown(flagView)
        }

    }

    class PopAdapter : RecyclerView.Adapter<PopAdapter.PopHolder>() {

        private val week = HashMap<Int, TimeData>()
        /**
         * Captured once when the adapter is created, and bound rows compare their weekday against
         * it to pick the today label.
         */
        private val nowOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        private var listener: ((Int, Long, Long) -> Unit)? = null

        fun setOnItemClickListener(listener: ((Int, Long, Long) -> Unit)?) {
            this.listener = listener
        }

        class PopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvName: TextView = itemView.findViewById(R.id.tvName)
        }

        init {
            // Offset 0 is today and 6 is six days ahead. Each entry holds the Calendar weekday and
            // the values dayStartTimestamp returns for offsets i and i+1.
            for (i in 0..6) {
                val calendar = Calendar.getInstance()
                if (i != 0) {
                    calendar.add(Calendar.DATE, i)
                }
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                val beginTime = DateUtils.dayStartTimestamp(i)
                val endTime = DateUtils.dayStartTimestamp(i + 1)

                week[i] = TimeData(dayOfWeek, beginTime, endTime)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopHolder {
            val itemView = ResourceUtils.inflate(R.layout.item_date_popupwindow)
            itemView.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
            return PopHolder(itemView)
        }

        override fun getItemCount() = week.size

        override fun onBindViewHolder(holder: PopHolder, position: Int) {
            // Seven consecutive days all have different weekdays, so only one row gets the today
            // label. For example, on a Tuesday (3) the rows run 3,4,5,6,7,1,2 and only row 0
            // matches. The !! holds because keys 0..6 are all filled and the count is week.size.
            if (nowOfWeek == week[position]!!.week) {
                holder.tvName.text = ResourceUtils.getString(R.string.live_epg_schedule_select_today)
            } else {
                holder.tvName.text = DateUtils.weekdayName(week[position]!!.week)
            }

            holder.itemView.setOnClickListener {
                listener?.invoke(
                    week[position]!!.week, week[position]!!.startTime, week[position]!!.endTime
                )
                // The full refresh rebinds every row, which clears the old highlight and shows the
                // new one before the popup closes.
                selectIndex = holder.absoluteAdapterPosition
                notifyDataSetChanged()
                mPopupWindow?.dismiss()

            }
            if (selectIndex == position) {
                holder.tvName.setBackgroundColor(
                    ResourceUtils.getColor(
                        BaseApplication.appContext,
                        R.color.pop_date_select
                    )
                )
            } else {
                holder.tvName.setBackgroundColor(
                    ResourceUtils.getColor(
                        BaseApplication.appContext,
                        R.color.pop_date_bg
                    )
                )
            }
        }
    }

    data class TimeData(val week: Int, val startTime: Long, val endTime: Long)

}
