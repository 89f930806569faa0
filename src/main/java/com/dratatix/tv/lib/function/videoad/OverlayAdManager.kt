/*
 * Shows an image overlay over video playback while the playback position is inside an overlay
 * entry's time window, and hides it outside that window. observeOverlay is meant to be called
 * repeatedly with the position in milliseconds. It asks isShowOverlay, which stores the matching
 * entry in the shared overlayInfo field. The image load, the load tracking and the click handling
 * all read that field. Showing the overlay hides the player controller through a callback, and
 * cancelOverlayAd restores the controller when the overlay is hidden.
 */
package com.dratatix.tv.lib.function.videoad

import unnamed.GtmBeanFactory
import unnamed.DiscoverTab
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.dratatix.tv.lib.domain.controller.OverlayInfo
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAAdEvent
import com.gallelio.tracking.bean.AdGTMBean
import com.gallelio.tracking.bean.VideoGTMBean
import unnamed.AdInfoManager
import unnamed.AnalyticsLogging
import unnamed.DemandContentHolder
import unnamed.ListUtils2
import unnamed.ResourceUtils
import unnamed.SafeStrings
import unnamed.getHeartbeatInterval

class OverlayAdManager(
    private val source: Int,
    private val overlayView: View,
    private val imgOverlay: ImageView,
    private val showController: () -> Unit,
    private val hideController: () -> Unit
) {

    /**
     * Set by isShowOverlay and read with !! elsewhere, so the loading, tracking and click steps
     * must only run after isShowOverlay has returned true.
     */
    private var overlayInfo: OverlayInfo? = null

    /**
     * Scans the entries in list order and returns true at the first non-null entry whose window
     * contains the position.
     */
    fun isShowOverlay(currentPosition: Long): Boolean {
        if (ListUtils2.isEmpty(DemandContentHolder.INSTANCE.overlayInfoList)) {
            return false
        }

        // No overlay is shown while an ad is playing for this source.
        if (AdInfoManager.INSTANCE.isAd(this.source)) {
            return false
        }

        for (index in 0..<DemandContentHolder.INSTANCE.overlayInfoList.size) {
            overlayInfo = DemandContentHolder.INSTANCE.overlayInfoList.get(index)
            if (overlayInfo != null) {
                // Integer division turns milliseconds into whole seconds, and both bounds are
                // inclusive. For example, a window of 10 to 12 matches positions from 10000 to
                // 12999 ms.
                val curTime = currentPosition / 1000
                if (curTime >= overlayInfo!!.startTime && curTime <= overlayInfo!!.endTime) {
                    return true
                }
            }
        }

        return false
    }

    fun observeOverlay(currentPosition: Long) {
        if (isShowOverlay(currentPosition)) {
            // Acts only on the change from GONE to VISIBLE, so repeated calls inside the window do
            // not reload the image, re-register the click listener or log the load again.
            if (overlayView.visibility == View.GONE) {
                overlayView.visibility = View.VISIBLE
                hideController()

                val image = overlayInfo!!.image_url

                // Animated images are decoded with ImageDecoder on API 28+, otherwise with the GIF decoder
                val imageLoader =
                    ImageLoader.Builder(imgOverlay.context).components {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }.build()
                val request = ImageRequest.Builder(imgOverlay.context)
                    .data(image)
                    .target(imgOverlay)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .fallback(R.drawable.ic_default)
                    .build()

                imageLoader.enqueue(request)

                imgOverlay.setOnClickListener {
                    handleOverlayClick(it)
                }

                // Deferred to a later message on the view's queue, so the width and height are
                // read after the visibility change rather than at once.
                imgOverlay.post {
                    trackOverlayLoad()
                }
            }
        } else {
            cancelOverlayAd()
        }
    }

    private fun trackOverlayLoad() {
        val duration = overlayInfo!!.timeDuration
        val width = imgOverlay.width
        val height = imgOverlay.height

        val heartbeat = getHeartbeatInterval()
        // Fills the overlay ad bean of the demand tab's config, creating it on first use, before
        // the load event is logged.
        val cfgBean: VideoGTMBean = GtmBeanFactory.getBean(DiscoverTab.DEMAND.source)

        if (cfgBean.overlayAd == null) {
            cfgBean.overlayAd = AdGTMBean()
        }
        cfgBean.overlayAd?.apply {
            adSystem = ""
            adDuration = duration
            adWidth = SafeStrings.valueOf(width)
            adHeight = SafeStrings.valueOf(height)
            adId = SafeStrings.valueOf(overlayInfo!!.overlayId)
            adTitle = overlayInfo!!.title ?: ""
            adRequestUrl = overlayInfo!!.image_url ?: ""
            adUrl = overlayInfo!!.land_url ?: ""
            adSpaceId = ""
            adFormat = "overlay"
        }
        AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.overlayAdsLoad(DiscoverTab.DEMAND.source))
    }

    private fun handleOverlayClick(it: View) {
        val url = overlayInfo!!.land_url
        if (!TextUtils.isEmpty(url)) {
            var realUrl = url
            if ((!url!!.startsWith("https://")) && !url.startsWith("http://")) {
                realUrl = "http://${realUrl}"
            }
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(realUrl)
            )
            ResourceUtils.startActivity(intent)
            // The click event is logged only when there is a non-empty URL to open.
            AnalyticsLogging.logAnalyticsEvent(ViuFAAdEvent.overlayAdsClick(DiscoverTab.DEMAND.source))
        }
    }

    /**
     * Acts only when the overlay is visible, so calling this on every tick outside a window does
     * not call showController each time.
     */
    fun cancelOverlayAd() {
        if (overlayView.visibility == View.VISIBLE) {
            overlayView.visibility = View.GONE
            showController()
        }
    }
}
