/*
 * Lists EPG channels as title rows in a RecyclerView and reports the channel ID of a tapped row.
 * setData swaps in the whole list and redraws everything, and getItemCount treats a null list as
 * empty. Each row is sized from FastChannelUIParams. A row is highlighted when its channel_id
 * matches the channel ID held by FastChannelDataManager.
 */
package com.dratatix.tv.lib.view.live

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.gallelio.pad.R
import java.util.ArrayList
import java.util.Objects
import unnamed.BaseApplication
import unnamed.FastChannelDataManager
import unnamed.ImageLoader
import unnamed.ResourceUtils

class TitleAdapter : RecyclerView.Adapter<TitleAdapter.TitleViewHolder>() {

    private var dataList: ArrayList<FastEpgInfo.EpgData>? = null
    private var itemClickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.bindData(dataList?.get(position))
    }


    /**
     * The click listener is attached once per holder and reads the holder's position at click
     * time, so it follows rebinding and list changes. Taps that arrive while the position is
     * NO_POSITION are ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        return TitleViewHolder(
            Objects.requireNonNull(
                ResourceUtils.inflateLayout(
                    R.layout.item_epg_title
                )
            )
        ).apply {
            val vh = this
            itemView.setOnClickListener { v: View? ->
                val pos = vh.absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.onItemClick(
                    dataList?.get(
                        pos
                    )?.channel_id
                )
            }
        }
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up on the next
     * bind.
     */
    fun setData(list: ArrayList<FastEpgInfo.EpgData>?) {
        this.dataList = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    interface ItemClickListener {
        fun onItemClick(channelId:String?)
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewLive: View = view.findViewById(R.id.view_live)
        val tvLive: TextView = view.findViewById(R.id.tv_live)
        var imgIcon: ImageView = view.findViewById(R.id.img_icon)

        fun bindData(data: FastEpgInfo.EpgData?) {
            // The row size is reapplied on every bind from FastChannelUIParams, so rows follow its
            // current titleWidth and itemHeight.
            var lp = viewLive.layoutParams
            lp.width = FastChannelUIParams.titleWidth;
            lp.height = FastChannelUIParams.itemHeight;
            viewLive.layoutParams = lp
            // A null entry leaves the previous background, name and icon in place.
            data?.let {
                viewLive.background = if (TextUtils.equals(FastChannelDataManager.INSTANCE.channelId,it.channel_id))
                    BaseApplication.instance.resources.getDrawable(R.drawable.bg_epg_current, null)
                else
                    BaseApplication.instance.resources.getDrawable(R.drawable.bg_epg_normal, null)
                tvLive.text = it.tempChannelName
                ImageLoader.loadImage(imgIcon, it.tempChannelIcon)
            }
        }
    }
}
