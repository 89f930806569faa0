/*
 * Loads a banner ad for a pause slot (full or half), places it in a given container and records
 * click and impression analytics for it. requestAd gets the slot's ad unit and sizes from
 * AdConfigCache, builds and loads the view through StaticAdUtil, and marks the slot open right
 * after starting the load. The load callback wraps the view in a PauseAdFrameLayout, stored in
 * pauseAdFull or pauseAdHalf. closeAd sets the slot's closed flag and tears that layout down, so a
 * close that arrives before loading ends makes the callback release the ad instead of showing it.
 */
package com.dratatix.tv.lib.function.adstatic

import unnamed.TrackingDimensions2
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.dratatix.tv.lib.view.ad.PauseAdFrameLayout
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.tracking.analytics.ViuFAAdEvent
import unnamed.AdConfigCache
import unnamed.fillPauseAd
import unnamed.AnalyticsLogging
import unnamed.BaseApplication
import unnamed.DemandContentHolder
import unnamed.DeviceUtils
import unnamed.ListUtils2
import unnamed.ResourceUtils
import unnamed.StringUtils2

class PauseADManager {
    var pauseAdFull: PauseAdFrameLayout? = null
    var pauseAdHalf: PauseAdFrameLayout? = null
    /**
     * Both flags start true; requestAd clears one once a load starts, closeAd sets it again, and
     * onAdLoaded reads it to decide whether to show the ad.
     */
    var pauseAdFullClosed = true
    var pauseAdHalfClosed = true

    fun init() {
    }

    /**
     * Any type other than "AD_PAUSE_FULL", null included, uses the half slot's layout field and
     * closed flag.
     */
    fun requestAd(source: Int, type: String?, adContainer: RelativeLayout?) {
        val adUnit: String?
        val adSizes: MutableList<AdSize?>?
        adContainer?.removeAllViews()
        adUnit = AdConfigCache.getAdUnit(type)
        adSizes = AdConfigCache.getAdSizes(type)
        // Returning here leaves the container already emptied and the closed flags unchanged.
        if (StringUtils2.isEmpty(adUnit)) return
        // A null or empty size list from the config falls back to StaticAdUtil's default sizes.
        val finalSizes = if (adSizes == null || ListUtils2.isEmpty(adSizes)) StaticAdUtil.getDefaultSize() else adSizes
        // For example, account "123" and unit "pause" give "/123/pause".
        val adUnitId = "/" + AdConfigCache.getAdAccount() + "/" + adUnit
        if (!StaticAdUtil.hasStaticAd()) return
        val adAdManagerAdView = StaticAdUtil.createAdManagerAdView(
            adUnitId,
            *finalSizes.toTypedArray()
        )
        StaticAdUtil.loadAd(adAdManagerAdView,
            DemandContentHolder.INSTANCE.seriesId, DemandContentHolder.INSTANCE.productId,
            object : StaticAdUtil.StaticAdLoadCallback {
                override fun onAdLoaded(bannerAd: BannerAd) {
                    // Track clicks on the loaded ad
                    bannerAd.adEventCallback = (object : BaseAdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            // Clicks are reported with the same source and ad unit id that the
                            // impression uses.
                            pauseAdClickTracking(source, adUnitId)
                        }
                    })
                    adAdManagerAdView.isFocusable = false

                    val pauseAdFrameLayout = PauseAdFrameLayout(BaseApplication.instance)
                    // Stored before the closed check below, so closeAd(type) can find and release
                    // this layout.
                    if (type == "AD_PAUSE_FULL") pauseAdFull =
                        pauseAdFrameLayout
                    else pauseAdHalf = pauseAdFrameLayout
                    pauseAdFrameLayout.adAdManagerAdView(adAdManagerAdView)

                    adContainer?.let { container ->
                        container.removeAllViews()

                        // The user already closed this ad: release it instead of showing it
                        if ((type == "AD_PAUSE_FULL" && pauseAdFullClosed) ||
                            type == "AD_PAUSE_HALF" && pauseAdHalfClosed
                        ) {
                            closeAd(type)
                            return
                        }

                        var width = FrameLayout.LayoutParams.MATCH_PARENT
                        var height = FrameLayout.LayoutParams.MATCH_PARENT
                        var padding = 0
                        if (DeviceUtils.isTablet() && type == "AD_PAUSE_FULL") {
                            val screenWidthTab = ResourceUtils.getScreenWidth()
                            val screenHeightTab = ResourceUtils.getScreenHeight()
                            // Integer math, for example a 2560x1800 screen with dp(12) at 24 px:
                            // padding 1800*43/180 = 430, base height 1250, height 1274.
                            padding = screenHeightTab * 43 / 180

                            val baseHeight = screenHeightTab * 25 / 36
                            height = baseHeight + ResourceUtils.dp(12)

                            // Width follows a 6:5 ratio to the height; fall back to full size if it does not fit
                            val scaledWidth = height * 6 / 5 + ResourceUtils.dp(12)
                            if (scaledWidth <= screenWidthTab) {
                                width = scaledWidth
                            } else {
                                // Width stays MATCH_PARENT here, and the bottom padding computed
                                // above still applies.
                                height = FrameLayout.LayoutParams.MATCH_PARENT
                            }
                        }
                        val layoutParams = RelativeLayout.LayoutParams(
                            width, height)
                        // The full ad sits at the bottom and is centered horizontally; the half ad
                        // is centered both ways.
                        layoutParams.addRule(
                            if (type == "AD_PAUSE_FULL")
                                RelativeLayout.ALIGN_PARENT_BOTTOM else
                                RelativeLayout.CENTER_IN_PARENT
                        )
                        if (type == "AD_PAUSE_FULL"){
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        }

                        // Padding raises the tablet full ad above the bottom edge; in every other
                        // case it is 0, which also clears padding from an earlier request.
                        container.setPadding(0, 0, 0, padding)
                        container.addView(pauseAdFrameLayout, layoutParams)
                        container.visibility = View.VISIBLE
                    }

                    // Skipped when the ad was released above, because the return leaves onAdLoaded.
                    pauseAdImpressionTracking(source, adUnitId)
                }

                // On failure the container is emptied and hidden, but the slot's closed flag stays
                // false.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adContainer?.let {
                        it.removeAllViews()
                        it.visibility = View.GONE
                    }
                }
            }
        )

        // Runs right after the load starts, so onAdLoaded sees the slot as open unless closeAd
        // runs before the ad arrives.
        if (type == "AD_PAUSE_FULL") {
            pauseAdFullClosed = false
        } else {
            pauseAdHalfClosed = false
        }
    }

    /**
     * Pause ad CLICK tracking
     */
    private fun pauseAdClickTracking(source: Int, adUnit: String) {

        //1. fill source & ad unit
        fillPauseAd(source, adUnit)

        //2. event type
        AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.pauseAdClick(source))

        //3. ad space dimension and pause ad event
        TrackingDimensions2.setDimensionString(Dimension.AD_SPACE_ID, adUnit)
        TrackingDimensions2.createEventFacade().event_pauseAd(Screen.VIDEO_PLAYER.value, "Click")
    }

    /**
     * Pause ad IMPRESSION tracking
     */
    private fun pauseAdImpressionTracking(source: Int, adUnit: String) {

        //1. fill source & ad unit
        fillPauseAd(source, adUnit)

        //2. event type
        AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.pauseAdImpression(source))

        //3. ad space dimension and pause ad event
        TrackingDimensions2.setDimensionString(Dimension.AD_SPACE_ID, adUnit)
        TrackingDimensions2.createEventFacade().event_pauseAd(Screen.VIDEO_PLAYER.value, "Impression")
    }

    /**
     * Closes and releases the pause ad of the given type
     */
    fun closeAd(type: String?) {
        // Any other type, null included, closes the half slot.
        if (type == "AD_PAUSE_FULL") {
            pauseAdFullClosed = true
            // If no ad has loaded yet, only the flag changes, and a later onAdLoaded then releases
            // its ad instead of showing it.
            pauseAdFull?.let { ad ->
                ad.removeAllViews()
                ad.visibility = View.GONE
                ad.closeAd()
            }
        } else {
            pauseAdHalfClosed = true
            pauseAdHalf?.let { ad ->
                ad.removeAllViews()
                ad.visibility = View.GONE
                ad.closeAd()
            }
        }
    }
}
