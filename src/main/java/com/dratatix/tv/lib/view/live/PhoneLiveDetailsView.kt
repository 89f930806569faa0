/*
 * Shows the details of the current live program in a RelativeLayout that inflates its layout once,
 * at construction: series title, year and category, episode line, description, cover image,
 * content rating and air time. init binds the child views into binding, so setData and
 * setClassification only work once construction has finished. setData fills the fields from a
 * DemandPageInfo, an optional EPG episode and a channel type, and hands the rating row to
 * setClassification. The close button calls the function passed to the latest setData.
 */
package com.dratatix.tv.lib.view.live

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dratatix.tv.lib.domain.DemandPageInfo
import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.gallelio.pad.R
import unnamed.ErrorUtils
import unnamed.ImageLoader
import unnamed.PhoneLiveDetailsBinding
import unnamed.ResourceUtils
import unnamed.StringBuilderAppender
import unnamed.StringUtils2
import unnamed.TextJoiner
import unnamed.TimeFormatUtils
import unnamed.ViewUtils

class PhoneLiveDetailsView : RelativeLayout {

    private lateinit var binding:PhoneLiveDetailsBinding

    constructor(context: Context) : this(context,null)

    constructor(context: Context,attrs: AttributeSet?) : this(context,attrs,0)

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int) : super(context,attrs,defStyleAttr){
        init()
    }

    /**
     * Inflates without attaching, passing false, so the root is added with explicit MATCH_PARENT
     * params only after every lookup has succeeded.
     */
    private fun init(){
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_details_phone, this, false)
        // Binds every child view; the first missing one aborts with its resource name
        val missingId = run {
            val buttonClose = ViewUtils.findChildViewById(R.id.button_close, view) as ImageButton?
                ?: return@run R.id.button_close
            val imgClassification = ViewUtils.findChildViewById(R.id.imgClassification, view) as ImageView?
                ?: return@run R.id.imgClassification
            val imgLive = ViewUtils.findChildViewById(R.id.img_live, view) as ImageView?
                ?: return@run R.id.img_live
            val tvClassification = ViewUtils.findChildViewById(R.id.tvClassification, view) as TextView?
                ?: return@run R.id.tvClassification
            val tvDescribe = ViewUtils.findChildViewById(R.id.tv_describe, view) as TextView?
                ?: return@run R.id.tv_describe
            val tvNum = ViewUtils.findChildViewById(R.id.tv_num, view) as TextView?
                ?: return@run R.id.tv_num
            val tvOther = ViewUtils.findChildViewById(R.id.tv_other, view) as TextView?
                ?: return@run R.id.tv_other
            val tvTime = ViewUtils.findChildViewById(R.id.tv_time, view) as TextView?
                ?: return@run R.id.tv_time
            val tvTitle = ViewUtils.findChildViewById(R.id.tv_title, view) as TextView?
                ?: return@run R.id.tv_title
            val viewClassification = ViewUtils.findChildViewById(R.id.viewClassification, view) as LinearLayout?
                ?: return@run R.id.viewClassification
            val root = view as RelativeLayout
            binding = PhoneLiveDetailsBinding(root, buttonClose, imgClassification, imgLive, tvClassification,
                tvDescribe, tvNum, tvOther, tvTime, tvTitle, viewClassification)
            addView(root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT))
            // Returning from init here skips the failure path below. Each labelled return@run
            // instead yields the missing ID as missingId.
            return
        }
        // Reached only when a lookup returned null. Whatever ErrorUtils.fail does, the
        // NullPointerException keeps the constructor from returning with binding unset.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        throw NullPointerException()
    }

    /**
     * Shows the rating text and its icon, or the advisory text, and hides the whole row when
     * neither is visible. Example: rating "TV-14", URL "icons/tv14" and advisory "V" give the text
     * "TV-14 V" and load "icons/tv14.png". An empty rating with advisory "V" gives just "V", with
     * the icon hidden.
     */
    private fun setClassification(content_rating: String?, classification_url: String?, content_advisory: String?) {
        var rating = content_rating
        if(!StringUtils2.isNullOrEmpty(rating)){
            binding.tvClassification.visibility = View.VISIBLE
            binding.tvClassification.text = rating
            if (!TextUtils.isEmpty(classification_url)){
                binding.imgClassification.visibility = View.VISIBLE
                // A URL without ".png" anywhere in it gets the suffix appended before loading.
                if (classification_url?.contains(".png") == true)
                    ImageLoader.loadImageSafely(binding.imgClassification,
                        classification_url
                    )
                else
                    ImageLoader.loadImageSafely(
                        binding.imgClassification,
                        "$classification_url.png"
                    )
            }else {
                binding.imgClassification.visibility = View.GONE
            }
        }else{
            binding.tvClassification.visibility = View.GONE
            binding.imgClassification.visibility = View.GONE
            // Set to empty so the advisory text below gets no prefix.
            rating = ""
        }
        // The advisory replaces the text set above and keeps any rating as a prefix, separated by
        // one space.
        if(!StringUtils2.isNullOrEmpty(content_advisory)){
            binding.tvClassification.visibility = View.VISIBLE
            var advisory = "";
            advisory = if(!TextUtils.isEmpty(rating)){
                "$rating "
            }else{
                ""
            }
            binding.tvClassification.text = "$advisory$content_advisory"
        }
        // Checked after both branches, because either the rating or the advisory alone makes the
        // row visible.
        if (binding.tvClassification.visibility == View.VISIBLE || binding.imgClassification.visibility == View.VISIBLE){
            binding.viewClassification.visibility = View.VISIBLE
        }else{
            binding.viewClassification.visibility = View.GONE
        }
    }

    /**
     * When info.data, series or current_product is null, the matching fields keep whatever an
     * earlier call set.
     */
    fun setData(info: DemandPageInfo, channelType:Int?, epg:FastEpgInfo.EpgData.Episodes?, closeFuc: () -> Unit){
        binding.imgLive.setBackgroundResource(R.drawable.ic_default)
        info.data?.let { data ->
            data.series?.let { series ->
                binding.tvTitle.text = series.name
                // Without a release year only the category shows. Otherwise year and category are
                // joined through TextJoiner with a "·" separator.
                binding.tvOther.text = if (TextUtils.isEmpty(series.year_of_release))
                    series.category_name
                else
                    TextJoiner.join(series.year_of_release, "·",
                        series.category_name)
            }}
        info.data?.let { data->
            data.current_product?.let { product ->
                binding.tvNum.text = ResourceUtils.formatString(R.string.live_program_episode_detail,product.number,product.synopsis)
                binding.tvDescribe.text = product.description
                val content_rating = product.classification
                val classification_url = product.classification_url
                val content_advisory = product.content_advisory
                setClassification(content_rating, classification_url, content_advisory)
                ImageLoader.loadImage(binding.imgLive,product.cover_landscape_image_url)
            }
        }
        // Channel type 2 shows the live event label instead of the episode details
        when (channelType) {
            2 -> {
                binding.tvNum.text = ResourceUtils.getString(R.string.live_epg_schedule_live_event_detail)
                binding.tvOther.visibility = View.GONE
            }
            else -> {
                // Rewrites the same episode text as above and shows tvOther again, which an
                // earlier type-2 call may have hidden.
                info.data?.let { data->
                    data.current_product?.let { product ->
                        binding.tvNum.text = ResourceUtils.formatString(R.string.live_program_episode_detail,product.number,product.synopsis)
                    }}
                binding.tvOther.visibility = View.VISIBLE
            }
        }
        // A time range shows only when an EPG episode is given. The start and end times are
        // converted to Long and formatted separately, so a missing one passes null to
        // formatTimeLabel.
        binding.tvTime.text = if (epg != null) {
            val start = TimeFormatUtils.formatTimeLabel(epg.start_time?.toLong())
            val end = TimeFormatUtils.formatTimeLabel(epg.end_time?.toLong())
            StringBuilderAppender.concat(start, " - ", end)
        } else {
            ""
        }
        // Each call replaces the listener, so only the latest closeFuc runs.
        binding.buttonClose.setOnClickListener {
            closeFuc()
        }
    }
}
