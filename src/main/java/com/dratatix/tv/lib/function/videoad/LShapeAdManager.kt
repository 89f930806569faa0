/*
 * Shows L-shaped banner ads around a playing video. At construction it takes the ad list from
 * DemandContentHolder and starts a banner load for each entry, and an entry becomes eligible once
 * its load succeeds. Callers pass the playback position to observeLShapeAd, which picks an
 * eligible entry whose time window holds that position. It then either shows that entry, shrinking
 * the video toward its top-right corner and revealing the ad container, or closes the ad on
 * screen. Entries that clash with a regular ad, or that vmapAndLShapeConflict finds, move from
 * lShapeList to removedList so they are not shown again, and release destroys the views in both
 * lists.
 */
package com.dratatix.tv.lib.function.videoad

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.dratatix.tv.lib.domain.controller.LShapeAdInfo
import com.dratatix.tv.lib.function.adstatic.BaseAdListener
import com.dratatix.tv.lib.function.adstatic.StaticAdUtil
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils
import com.gallelio.tracking.analytics.ViuFAAdEvent
import unnamed.AdConfigCache
import unnamed.AdInfoManager
import unnamed.AnalyticsLogging
import unnamed.ContentWindowState
import unnamed.DemandContentHolder
import unnamed.ListUtils2
import unnamed.ResourceUtils
import unnamed.ScreenState
import unnamed.StringBuilderAppender
import unnamed.TrackingDimensions2
import unnamed.fillLShapeAd

class LShapeAdManager(
    private val source: Int,
    private val adContainer: FrameLayout,
    private val videoView: View,
    val startAd: () -> Unit,
    val completeAd: () -> Unit,
) {
    /**
     * Set on show and cleared on close, so repeated observe calls do not restart animations or
     * re-report events.
     */
    private var isShowLShow = false
    /**
     * Default length in milliseconds for both the shrink and the restore.
     */
    private val SQUEEZE_ANIMATION_DURATION = 1000L
    /**
     * The running scale animation, cancelled before the opposite one starts.
     */
    private var viewPropertyAnimator: ViewPropertyAnimator? = null
    private var widthValue : Int? = null
    private var heightValue : Int? = null
    /**
     * Empty unless the holder's list has entries.
     */
    private var lShapeList: ArrayList<LShapeAdInfo> = ArrayList()
    private var currentAd :LShapeAdInfo? = null
    private var closeAnimatorListener: Animator.AnimatorListener? = null
    /**
     * Retired entries are kept here so release can still destroy their views.
     */
    private val removedList: ArrayList<LShapeAdInfo> = ArrayList()

    init {
        if(ListUtils2.isNotEmpty(DemandContentHolder.INSTANCE.lShapeAdInfoList)){
            // This is the holder's own list object, so later removals and the clear in release
            // also change DemandContentHolder's list.
            lShapeList = DemandContentHolder.INSTANCE.lShapeAdInfoList
        }
        // Loads start right away, but an entry can be shown only after its onAdLoaded sets
        // isPreloadLShapeAd.
        fetchLShapeAd()
        closeAnimatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Once the restore finishes, the container is hidden and both views go back to
            // MATCH_PARENT.
            override fun onAnimationEnd(animation: Animator) {
                adContainer.visibility = View.GONE
                resetLShapePosition()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        }
    }

    private fun showAnim(view: View,listener: Animator.AnimatorListener?): ViewPropertyAnimator {
        // The pivot is at the right edge and top, so scaling to 0.8 keeps the top-right corner
        // fixed and frees a band along the left and bottom.
        view.pivotX = videoView.width * 1.0f
        view.pivotY = 0f
        val alpha = view.animate().scaleX(0.8f).scaleY(0.8f)
        alpha.duration = SQUEEZE_ANIMATION_DURATION
        alpha?.setListener(listener)
        return alpha
    }

    private fun closeAnim(view: View,duration: Long,listener: Animator.AnimatorListener?): ViewPropertyAnimator {
        view.pivotX = videoView.width * 1.0f
        view.pivotY = 0f
        // Scaling back to 1.0 undoes showAnim, and a duration of 0 makes the restore immediate.
        val alpha = view.animate().scaleX(1.0f).scaleY(1.0f)
        alpha.duration = duration
        alpha?.setListener(listener)
        return alpha
    }

    private fun fetchLShapeAd() {
        if (ListUtils2.isEmpty(lShapeList)) {
            return
        }
        lShapeList.forEach {
            it.adView = StaticAdUtil.createAdManagerAdView(
                StringBuilderAppender.concat("/", AdConfigCache.adAccount,"/",it.adUnit),
                AdSize.FLUID
            )
            it.adView?.let { adView ->
                StaticAdUtil.loadAd(
                    adView,
                    DemandContentHolder.INSTANCE.seriesId,
                    DemandContentHolder.INSTANCE.productId,
                    object : StaticAdUtil.StaticAdLoadCallback {
                        override fun onAdLoaded(bannerAd: BannerAd) {
                            bannerAd.adEventCallback = object : BaseAdListener() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    //上报gtm跳转事件
                                    TrackingDimensions2.createEventFacade().event_lshapeAdClick()
                                    fillLShapeAd(source, it)
                                    AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.lShapeAdsClick(source))
                                }
                            }
                            // Only this flag makes the entry a candidate in isShowLShapeAd.
                            it.isPreloadLShapeAd = true
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Load failures are ignored; the ad simply stays unloaded.
                        }
                    })
            }

        }

    }

    /**
     * 隐藏L型广告
     */
    private fun closeLShapeAd(duration: Long = SQUEEZE_ANIMATION_DURATION) {
        // When nothing is shown this returns early, so calling it on every tick without an ad does
        // not call completeAd again.
        if (!isShowLShow) {
            return
        }
        isShowLShow = false
        viewPropertyAnimator?.cancel()
        viewPropertyAnimator = closeAnim(videoView,duration, closeAnimatorListener)
        // completeAd runs right away, not when the restore animation ends.
        completeAd.invoke()
    }

    /**
     * 显示L型广告
     */
    private fun showLShapeAd() {
        if (isShowLShow) {
            return
        }
        if (currentAd == null) {
            return
        }
        if(currentAd!!.adView == null){
           return
        }
        // The container holds only the current entry's view.
        adContainer.removeAllViews()
        adContainer.addView(currentAd!!.adView)
        isShowLShow = true
        viewPropertyAnimator?.cancel()
        defineLShapePosition()
        // The shrink and the reveal run later from the view's queue, after the sizes set just
        // above.
        videoView.post(Runnable {
            viewPropertyAnimator = showAnim(videoView,null)
            adContainer.visibility = View.VISIBLE
        })
        // Impression reporting and startAd happen once per show because of the isShowLShow guard.
        TrackingDimensions2.createEventFacade().event_lshapeAdImpression()
        fillLShapeAd(source, currentAd!!)
        AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.lShapeAdsImpression(source))
        startAd.invoke()
    }


    private fun defineLShapePosition() {
        // This fits a 16:9 box to the screen using integer math. On 2400x1080, 1080*16/9 = 1920 ≤
        // 2400, giving width 1920 and height MATCH_PARENT. On 1440x1080, 1920 > 1440, giving width
        // MATCH_PARENT and height 1440*9/16 = 810.
        if ((ResourceUtils.getScreenHeight() * 16 / 9) <= ResourceUtils.getScreenWidth()) {
            widthValue = ResourceUtils.getScreenHeight() * 16 / 9
            heightValue = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            widthValue = ViewGroup.LayoutParams.MATCH_PARENT
            heightValue = ResourceUtils.getScreenWidth() * 9 / 16
        }
        adContainer.layoutParams?.run {
            this.width = widthValue!!
            this.height = heightValue!!
        }
        videoView.layoutParams?.run {
            this.width = widthValue!!
            this.height = heightValue!!
        }
    }

    private fun resetLShapePosition(){
        adContainer.layoutParams?.run {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        videoView.layoutParams?.run {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun onPause() {
    }

    fun onResume() {
    }

    /**
     * 主动关闭l型广告
     */
    fun cancelLShapeAd(){
        // A zero duration restores the video at once.
        closeLShapeAd(0)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Closing comes first because it still needs the animator and the close listener that are
        // cleared next.
        closeLShapeAd(0)
        viewPropertyAnimator = null
        closeAnimatorListener = null
        currentAd = null
        if (ListUtils2.isNotEmpty(lShapeList)) {
            lShapeList.forEach {
                it.adView?.destroy()
            }
        }
        lShapeList.clear()
        removedList.forEach { it.adView?.destroy() }
        removedList.clear()
    }

    /**
     * 判断当前时间是否在L型广告时间内
     */
    fun isShowLShapeAd(currentPosition:Long):LShapeAdInfo?{
        // No entry is returned when not in full screen, while casting, or when the content window
        // has to show.
        if( !ScreenState.isFullScreen
            || ChromeCastUtils.isConnect()
            || ContentWindowState.INSTANCE.needContentWindowShow()
            ){
            return null
        }
        if(ListUtils2.isNotEmpty(lShapeList)){
            lShapeList.forEach { L ->
                if (L!!.isPreloadLShapeAd) {
                    val startTime = L.adStartTime
                    val endTime = L.adEndTime
                    // Positions are in milliseconds and the window is in whole seconds, with the
                    // end excluded. For start 30 and end 45, 44999 ms gives 44, which is in range,
                    // and 45000 ms gives 45, which is not. The first matching entry in list order
                    // wins.
                    val isInRange =
                        currentPosition / 1000L >= startTime && currentPosition / 1000L < endTime
                    if (isInRange) {
                        return L
                    }
                }
            }
        }
        return null
    }

    /**
     * 观察L型广告
     */
    fun observeLShapeAd(currentPosition:Long) {
        currentAd = isShowLShapeAd(currentPosition)
        // While a regular ad plays for this source, the matching entry is retired for good, and
        // any shown L ad is closed.
        if (AdInfoManager.INSTANCE.isAd(source)) {
            currentAd?.let {
                lShapeList.remove(it)
                removedList.add(it)
            }
            currentAd = null
        }
        if (currentAd!=null) {
            showLShapeAd()
        } else {
            closeLShapeAd()
        }
    }

    //判断是否存在vmap和l型广告冲突
    fun vmapAndLShapeConflict(currentPosition:Long){
        // This retires the entry whose window holds the position, without showing or closing
        // anything, but it still overwrites currentAd.
        currentAd = isShowLShapeAd(currentPosition)
        currentAd?.let {
            lShapeList.remove(it)
            removedList.add(it)
        }
    }
}
