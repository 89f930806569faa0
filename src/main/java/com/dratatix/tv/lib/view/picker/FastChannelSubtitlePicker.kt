/*
 * Shows an overlay with a wheel for choosing the subtitle track of a fast channel. setSubData
 * filters the tracks into two parallel lists, subList of tracks and subtitleList of labels, with
 * an "off" entry at index 0, then picks a starting index and rebuilds the wheel. Starting from
 * preferences happens only on the first data after construction or reSet; later calls keep the
 * current index. show and hide toggle visibility and GestureView.closeChange, asking the listener
 * to pause while open and to restore the play state captured by show on close. Picking a wheel
 * item hides the overlay after a delay, and checkChange applies and saves the choice.
 */
package com.dratatix.tv.lib.view.picker

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.dratatix.tv.lib.view.video.GestureView
import com.gallelio.pad.R
import unnamed.FastChannelDataManager
import unnamed.ListUtils2
import unnamed.ResourceUtils
import unnamed.SubtitleSettings
import unnamed.SubtitlePickerClickListener
import unnamed.BaseApplication
import java.util.Locale

class FastChannelSubtitlePicker : RelativeLayout {

    private var subListener: OnLiveSubTitleListener?=null
    /**
     * Index into both subList and subtitleList; 0 means subtitles off.
     */
    private var subNum = 0
    private var subPicker: SubPicker?=null
    /**
     * True after construction and reSet; subtitlePreSetting clears it once it has chosen from the
     * saved preferences.
     */
    private var isFirstInit = false
    private val subList: ArrayList<SubtitleTrack> = arrayListOf()
    private val subtitleList: ArrayList<String> = arrayListOf()
    /**
     * Supplied by the host and used only for the delayed hide.
     */
    val mHandler: Handler

    private lateinit var contentView: View
    private lateinit var llSubHdContent: LinearLayout
    private lateinit var flBottom: View
    private lateinit var tvSubtitleLeft: View
    private lateinit var tvSubtitleCenter: View

    /**
     * Play state captured by show and handed back to the listener on hide.
     */
    private var currentPlayStatus = false

    constructor(context: Context, mHandler: Handler) : this(context, mHandler, null)
    constructor(context: Context, mHandler: Handler, attrs: AttributeSet?) : this(context, mHandler, attrs, 0)
    constructor(context: Context, mHandler: Handler,  attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mHandler = mHandler
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initView()
        isFirstInit = true
    }

    private fun initView() {
        contentView = View.inflate(context, R.layout.picker_subtitle_caption, this)
        llSubHdContent = contentView.findViewById(R.id.ll_subhd_content)
        flBottom = contentView.findViewById(R.id.fl_bottom_bg)
        tvSubtitleLeft = contentView.findViewById(R.id.tv_subtitle_left)
        tvSubtitleCenter = contentView.findViewById(R.id.tv_subtitle_center)
        contentView.findViewById<ImageView>(R.id.close_subtitles_setting_btn).setOnClickListener { hide() }
        setOnClickListener(SubtitlePickerClickListener())
        // The listener is still null here, so this only hides the view.
        hide()
    }

    fun setLiveSubListener(listener: OnLiveSubTitleListener?){
        this.subListener = listener
    }

    fun setSubData(sList: List<SubtitleTrack>?) {
        subList.clear()
        subtitleList.clear()
        if (sList != null) {
            for (subTrack in sList) {
                // Tracks with no language or no id are skipped; labels drop the "subs:" prefix, so
                // id "subs:en" shows as "en" while subChange still gets the full id.
                if (TextUtils.isEmpty(subTrack.language) || TextUtils.isEmpty(subTrack.id)) continue
                subList.add(subTrack)
                subtitleList.add(subTrack.id.replace("subs:", ""))
            }
        }
        if (ListUtils2.isNotEmpty(subtitleList)){
            // With at least one track kept, a placeholder track and an "off" label go to index 0
            // in both lists, so two tracks give three entries each. With none, only the "no
            // subtitles" label is added and subList stays empty, so the bound check later sets
            // subNum to 0.
            subList.add(0, SubtitleTrack("", label = "", id = ""))
            subtitleList.add(0, ResourceUtils.getString(R.string.subtitle_closed))
        } else {
            subtitleList.add(ResourceUtils.getString(R.string.has_no_sub))
        }
        subtitlePreSetting()
        initSub()
    }

    /**
     * Priority: a preference set to close, then a track matching the preference, then the last
     * fast-channel choice, then a last choice of close, then the channel's default language, else
     * 0. E.g. with tracks [off, en, fr] and preference "fr", pref becomes 2 and subNum 2.
     */
    private fun subtitlePreSetting(){
       if (isFirstInit){
           isFirstInit = false
           subNum = 0
           var pref = -1
           var lastPr = -1
           var def = 0

           if (ListUtils2.isNotEmpty(subList)) {
               // The placeholder has an empty language and is skipped; if several tracks match one
               // rule, the last index wins.
               for ((index, subTrack) in subList.withIndex()) {
                   //user preference
                   if (!TextUtils.isEmpty(subTrack.language)) {
                       if (TextUtils.equals(subTrack.language!!.lowercase(Locale.ROOT), SubtitleSettings.INSTANCE.prefProductSubtitleName!!.lowercase(Locale.ROOT))){
                           pref = index
                       } else if (TextUtils.equals(subTrack.language!!.lowercase(Locale.ROOT), SubtitleSettings.INSTANCE.fastChannelLastProductSubtitleName!!.lowercase(Locale.ROOT))){
                           lastPr = index
                       } else if (!TextUtils.isEmpty(FastChannelDataManager.INSTANCE.channelDefaultSubtitleLanguage)
                           && TextUtils.equals(subTrack.language!!.lowercase(Locale.ROOT), FastChannelDataManager.INSTANCE.channelDefaultSubtitleLanguage!!.lowercase(Locale.ROOT))){
                           def = index
                       }
                   }
               }
           }

           if (TextUtils.equals(SubtitleSettings.INSTANCE.prefProductSubtitleName, SubtitleSettings.INSTANCE.CLOSE_SUBTITLE_STRING)){
               subNum = 0
           } else if (pref != -1){
               subNum = pref
           } else if (lastPr != -1){
               subNum = lastPr
           } else if (TextUtils.equals(SubtitleSettings.INSTANCE.fastChannelLastProductSubtitleName, SubtitleSettings.INSTANCE.CLOSE_SUBTITLE_STRING)){
               subNum = 0
           } else if (ListUtils2.isNotEmpty(subList) && pref == -1 && lastPr == -1){
               subNum = def
           }
       }

        // null tells the listener to turn subtitles off. A subNum past the end of subList is reset
        // to 0, so it is never indexed out of range.
        if (subNum >= subList.size) subNum = 0
        // Every call, including later data sets, reports the current choice to the listener.
        if (subNum != 0){
            subListener?.subChange(subList[subNum].id)
        } else {
            subListener?.subChange(null)
        }
    }


    /**
     * Each call replaces the wheel with one built from the current subtitleList.
     */
    private fun initSub() {
        llSubHdContent.removeAllViews()
        subPicker = SubPicker(BaseApplication.instance, subtitleList).also {
            it.setOnSubViewListener(object : WheelViewSubtitle.OnSubViewListener {
                override fun onScroll(isBottom: Boolean) {
                    // The bottom view shows unless the wheel is scrolled to its end.
                    flBottom.visibility = if (isBottom) View.GONE else View.VISIBLE
                }

                override fun onSelected(selectedIndex: Int, item: String) {
                    // The arguments are unused; checkChange reads the wheel's own num.
                    hide(true)
                    checkChange()
                }
            })
            llSubHdContent.addView(it)
        }
    }

    fun show(isFull: Boolean, currentPlayStatus: Boolean) {
        this.currentPlayStatus = currentPlayStatus
        visibility = View.VISIBLE
        GestureView.closeChange = true
        setFullDefault(isFull)
        // The wheel opens on the current choice.
        subPicker?.selectSub(subNum)
        // Posted so it runs after this call returns, when the wheel can report whether it scrolls.
        flBottom.post { flBottom.visibility = if (subPicker?.isCanScroll == true) View.VISIBLE else View.GONE }
        // The listener is asked to pause while the overlay is open.
        subListener?.sendStartPause(false)
    }

    fun hide(isDelay: Boolean = false) {
        if (isDelay) {
            // After 300 ms the same steps as the immediate branch run on mHandler.
            mHandler.postDelayed({
                visibility = View.GONE
                GestureView.closeChange = false
                subListener?.sendStartPause(currentPlayStatus)
            }, 300)
            return
        }
        visibility = View.GONE
        GestureView.closeChange = false
        subListener?.sendStartPause(currentPlayStatus)
    }

    private fun checkChange() {
        try {
            // Acts only when the wheel's index differs from subNum; any exception is printed and
            // ignored.
            if (subPicker != null && subNum != subPicker!!.num && ListUtils2.isNotEmpty(subtitleList)) {
                subNum = subPicker!!.num
                if (subNum == 0){
                    subListener?.subChange(null)
                    // Saving the close string makes the next first-time setup choose "off", unless
                    // a track matches the preference.
                    SubtitleSettings.INSTANCE.fastChannelLastProductSubtitleName = SubtitleSettings.INSTANCE.CLOSE_SUBTITLE_STRING
                } else {
                    if (ListUtils2.isNotEmpty(subList)){
                        subListener?.subChange(subList[subNum].id)
                        // This language is matched as the last choice in the next first-time
                        // setup.
                        SubtitleSettings.INSTANCE.fastChannelLastProductSubtitleName = subList[subNum].language
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reSet() {
        // The next setSubData chooses its starting track from preferences again.
        isFirstInit = true
        subNum = 0
        subList.clear()
        subtitleList.clear()
    }

    /**
     * Full screen shows the centred title and the full background; otherwise the left title and
     * the default background, and the wheel is told either way.
     */
    fun setFullDefault(isFull: Boolean) {
        if (isFull) {
            tvSubtitleLeft.visibility = View.GONE
            tvSubtitleCenter.visibility = View.VISIBLE
            contentView.setBackgroundColor(resources.getColor(R.color.bg_picker_full))
        } else {
            tvSubtitleLeft.visibility = View.VISIBLE
            tvSubtitleCenter.visibility = View.GONE
            contentView.setBackgroundColor(resources.getColor(R.color.bg_picker_default))
        }
        subPicker?.setFullScreen(isFull)
    }

    companion object {
        /** The overlay's own clicks: swallowed, so they do not reach the views below. */
        @JvmStatic
        fun ignoreClick(v: View) {
        }
    }

    interface OnLiveSubTitleListener {
        fun sendStartPause(isPlay: Boolean)
        fun subChange(subId: String?)
    }
}
