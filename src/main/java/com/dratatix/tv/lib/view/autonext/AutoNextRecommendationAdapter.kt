/*
 * Shows recommendation cards in a RecyclerView, giving every card one width computed at
 * construction so that 5.5 cards (movie content) or 3.5 cards (otherwise) fit the given screen
 * width. setItems replaces the whole list and rebinds every row. onBindViewHolder fills the
 * poster, texts and VIP badge, and adds a countdown play button at position 0 only. The adapter
 * remembers the last progress value and the button last bound at position 0, so setProgress can
 * update the visible countdown and later rebinds can restore it. Taps go to the listener given to
 * setOnItemClickListener.
 */
package com.dratatix.tv.lib.view.autonext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo
import com.gallelio.pad.R
import unnamed.BaseApplication
import unnamed.DemandContentHolder
import unnamed.DeviceUtils
import unnamed.EpisodeFormatter
import unnamed.ImageLoader
import unnamed.PremiumStatus
import unnamed.ResourceUtils

/**
 * screenWidth is in pixels and is read only in init, so card width is not recomputed after
 * construction.
 */
class AutoNextRecommendationAdapter(
    val screenWidth: Int
) : RecyclerView.Adapter<AutoNextRecommendationAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    private val items = ArrayList<AutoRecommendationInfo>()//推荐list
    private var recyclerViewLeftPadding: Int
    private var itemPadding: Int //item内边距
    private var itemWidth: Int
    /**
     * Whichever holder was last bound at position 0; null until then.
     */
    private var firstPlayButton: CountdownPlayButton? = null//第一个item的倒计时按钮
    /**
     * Last value passed to setProgress, 0 until the first call, applied each time position 0 is
     * bound.
     */
    private var progressPercent = 0

    init {
        // Card width follows this global flag, while the poster ratio in onBindViewHolder follows
        // each item's own isMovie field.
        val isMovie = DemandContentHolder.INSTANCE.isMovie

        recyclerViewLeftPadding =
            ResourceUtils.getDimensionPixelSize(R.dimen.auto_next_recommendation_recyclerview_padding_left)
        itemPadding =
            ResourceUtils.getDimensionPixelSize(R.dimen.auto_next_recommendation_item_padding)
        // Example: screenWidth 1920, left padding 40 and item padding 20 give (1920-40-100)/5.5 =
        // 323 px for movies, or (1920-40-60)/3.5 = 520 px otherwise; the fraction is truncated.
        itemWidth= if (isMovie) {
            //电影 显示 5.5 个
            ((screenWidth -recyclerViewLeftPadding - itemPadding * 5) / 5.5).toInt()
        } else {
            //剧集 显示 3.5 个
            ((screenWidth -recyclerViewLeftPadding - itemPadding * 3) / 3.5).toInt()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val isPhone = DeviceUtils.isPhone()
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            if (isPhone) R.layout.item_auto_next_recommendation_phone else R.layout.item_auto_next_recommendation_pad,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val autoRecommendationInfo = items[position]
        // Only the value 1 counts as a movie; anything else uses the series path with the
        // landscape product cover.
        val isMovie = autoRecommendationInfo.isMovie == 1
        val imageUrl: String? =
            if (isMovie) autoRecommendationInfo.seriesCoverPortraitImageUrl else autoRecommendationInfo.productCoverLandscapeImageUrl
        ImageLoader.load(holder.posterView, imageUrl)
        holder.titleView.text = autoRecommendationInfo.seriesName ?: ""
        holder.tvCategory.text = autoRecommendationInfo.seriesCategoryName ?: ""
        // Without a productNumber the text is cleared, so a reused view shows no stale episode
        // number.
        if (autoRecommendationInfo.productNumber != null) {
            holder.tvNum.text = EpisodeFormatter.format(autoRecommendationInfo.productNumber!!.toInt())
        } else {
            holder.tvNum.text = ""
        }

        // Portrait 2:3 for movies and 16:9 for series; the ratio is set on every bind because
        // holders are reused across both kinds.
        val params = holder.posterView.layoutParams as ConstraintLayout.LayoutParams
        if (isMovie) {
            params.dimensionRatio = "H,2:3"
            holder.tvCategory.visibility = View.GONE
        } else {
            params.dimensionRatio = "H,16:9"
            holder.tvCategory.visibility = View.VISIBLE
        }
        holder.posterView.layoutParams = params

        //第一个显示播放动画
        if (position == 0) {
            // The stored progress is restored so that a rebound first card continues the countdown
            // instead of restarting at zero.
            holder.playButton.visibility = View.VISIBLE
            holder.playButton.setProgress(progressPercent)
            firstPlayButton = holder.playButton
            holder.playOverlay.visibility = View.VISIBLE
        } else {
            // These views are hidden explicitly because a reused holder may earlier have shown the
            // first card.
            holder.playButton.visibility = View.GONE
            holder.playOverlay.visibility = View.GONE
        }

        //vip标
        var userLevel = autoRecommendationInfo.userLevel ?: 0
        val vipOnly = holder.vipOnly
        // Example: userLevel 3 without Premium Plus is treated as 2, so the plain VIP badge
        // replaces the plus badge; null counts as 0 and shows no badge.
        if (userLevel > 2 && !PremiumStatus.INSTANCE.hasPremiumPlus) {
            userLevel = 2
        }
        if (userLevel == 3) {
            vipOnly.visibility = View.VISIBLE
            vipOnly.setImageResource(R.drawable.viu_vip_plus_white)
        } else if (userLevel == 2) {
            // The level-2 badge appears only while BaseApplication.isAdEnabled is true.
            vipOnly.visibility =
                if (BaseApplication.isAdEnabled) View.VISIBLE else View.GONE
            vipOnly.setImageResource(R.drawable.viu_vip)
        } else {
            vipOnly.visibility = View.GONE
        }

        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        lp.width =  itemWidth
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // This end margin is the same itemPadding that the width formula subtracts per card.
        lp.marginEnd = itemPadding
        holder.itemView.layoutParams = lp

        // bindingAdapterPosition is read at click time, so it reflects any shift in the list since
        // binding.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onRecommendationClick(
                autoRecommendationInfo,
                holder.bindingAdapterPosition
            )
        }
    }

    /**
     * A null argument clears the list; notifyDataSetChanged rebinds every row, which reassigns the
     * first-card button.
     */
    fun setItems(recommendations: List<AutoRecommendationInfo>?) {
        items.clear()
        if (recommendations != null) {
            items.addAll(recommendations)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * The value is kept even when no first card is bound yet, so the next bind at position 0 picks
     * it up.
     */
    fun setProgress(progress: Int) {
        progressPercent = progress
        firstPlayButton?.setProgress(progressPercent)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val posterView: ImageView =
            itemView.findViewById<ImageView>(R.id.auto_next_recommendation_river_content_scrollable_series_thumbnail)
        val tvCategory: TextView =
            itemView.findViewById(R.id.auto_next_recommendation_river_content_scrollable_series_category)
        val tvNum: TextView =
            itemView.findViewById(R.id.auto_next_recommendation_river_content_scrollable_series_episode)
        val titleView: TextView =
            itemView.findViewById(R.id.auto_next_recommendation_river_content_scrollable_series_title)
        val playOverlay: View = itemView.findViewById(R.id.view_auto_play_overlay)
        val playButton: CountdownPlayButton =
            itemView.findViewById(R.id.auto_next_recommendation_river_content_scrollable_series_play_button)
        val vipOnly: ImageView =
            itemView.findViewById(R.id.iv_vip_only)
    }
}
