/*
 * Builds one ad tag request from a base URL plus user and content targeting, queues it, and plays
 * queued ads one at a time through a state flow. buildCustomParams adds an AdRequest2 to
 * pendingAds and sets adWindow, after which it returns early on every later call. requestAds moves
 * unused pending requests into playQueue and starts playback through playNextAd. onEvent advances
 * the queue when a VAST ad completes or fails, and reset stops playback and marks pending requests
 * unused so they can be requested again.
 */
package unnamed

import android.text.TextUtils
import kotlinx.coroutines.flow.MutableStateFlow

class AdRequestController {

    /**
     * Holds the UI state observers read; every change goes through copy, so fields not named in a
     * given update keep their previous values.
     */
    val state = MutableStateFlow(AdUiState())

    /**
     * Requests built by buildCustomParams; nothing here removes them, and only their used flags
     * change.
     */
    val pendingAds = mutableListOf<AdRequest2>()
    /**
     * Ads for the current break; it is cleared when playNextAd runs past its end, and on reset.
     */
    val playQueue = mutableListOf<AdRequest2>()
    /**
     * requestAds assigns the loadingAds list object itself rather than a copy, so the next
     * loadingAds.clear() also empties selectedAds.
     */
    var selectedAds = mutableListOf<AdRequest2>()
    /**
     * Index of the next ad playNextAd will show; it is incremented after each ad is put into
     * state.
     */
    var currentIndex = 0
    val loadingAds = mutableListOf<AdRequest2>()

    /**
     * Must be assigned before playNextAd shows an ad, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var tracking: VideoAnalyticsTracker

    var listener: AdListener? = null

    /**
     * Stays null until buildCustomParams runs; while it is null, canRequestAds returns false.
     */
    var adWindow: AdTimeWindow? = null

    /**
     * Returns false when requests are not allowed or no new request gets queued; returns true
     * without queuing anything while an ad is already showing.
     */
    fun requestAds(startTime: Long): Boolean {
        if (!canRequestAds()) {
            return false
        }
        if (!state.value.isAdShowing) {
            loadingAds.clear()
            pendingAds.forEach {
                // A pending request is queued at most once until reset clears used. A negative
                // startTime queues nothing, so the call returns false.
                if (!it.used && startTime >= 0L) {
                    it.used = true
                    loadingAds.add(it)
                }
            }
            selectedAds = loadingAds
            if (selectedAds.isEmpty()) {
                return false
            }
            // addAll appends to anything left in playQueue, and currentIndex is reset to 0 so
            // playback starts from the queue's first entry.
            playQueue.addAll(selectedAds)
            listener?.onAdShown()
            if (playQueue.isNotEmpty()) {
                currentIndex = 0
                playNextAd()
            }

        }
        return true
    }


    /**
     * Shows the ad at currentIndex and advances the index, or ends the break once the index
     * reaches the queue size. For example, with two queued ads, calls one and two show them (index
     * 0 to 1 to 2) and call three hides the ad, clears the queue and fires onAdHidden.
     */
    fun playNextAd() {
        if (playQueue.size > currentIndex) {
            val ad = playQueue[currentIndex]
            // Each shown ad gets a fresh instance id, and its url and position come from the
            // queued request.
            state.value = state.value.copy(
                    isAdShowing = true,
                    ad = AdTrackingEvent(
                            adId = ViewUtils.generateInstanceId(),
                            url = ad.url,
                            type = AdType.VAST_AD,
                            pos = ad.position,
                            videoT = tracking,
                    )
            )
            currentIndex++
        } else {
            state.value = state.value.copy(
                    isAdShowing = false,
                    ad = null,
            )
            playQueue.clear()
            currentIndex = 0
            listener?.onAdHidden()
        }
    }

    /**
     * Returns false when the ads switch is off or no window has been built yet.
     */
    fun canRequestAds(): Boolean {
        if (!UserUtils.isShowAds()) { //广告开关关闭
            return false
        }

        val window = adWindow ?: return false

        // The check is strict, so equal count and limit give false.
        return window.count > window.limit
    }

    /**
     * Does nothing for an empty base URL or once adWindow exists, so only the first call with a
     * non-empty URL adds a pending request.
     */
    fun buildCustomParams(baseAdTagUrl: String, baseTitleAdTagUrl: Int?, baseEndingAdTagUrl: Int?, params: AdTargetingParams) {
        if (baseAdTagUrl.isEmpty() || adWindow != null) return

        // A null title value becomes 0, and a null ending value becomes Int.MAX_VALUE.
        val titleWindow = baseTitleAdTagUrl ?: 0
        val endingWindow = baseEndingAdTagUrl ?: Int.MAX_VALUE
        adWindow = AdTimeWindow(titleWindow, endingWindow)

        val position = AdPosition.PRE_AD
        val cp = params.cpName
        val lang = params.contentLanguage
        val productId = params.productId
        val seriesId = params.seriesId
        val cate = params.category


        // Percent-encoded pairs, with %26 for & and %3D for =, so all targeting keys sit inside
        // the single cust_params value.
        var custom = "&cust_params=isProjection%3Dfalse"
        //融合ott_user_type
        if (!baseAdTagUrl.contains("ott_user_type")) {
            val key = "ott_user_type"
            var value = "" + SubscriptionTier.current()
            // A failure while encoding is logged and only this key is dropped; the remaining keys
            // are still built.
            try {
                value = AdCustomParamsBuilder.urlEncode(value)
                custom += "%26" + "$key%3D$value"
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
            }
        }
        try {
            //融合语言ott_lang
            if (!baseAdTagUrl.contains("ott_lang")) {
                val key = "ott_lang"
                var value = DefaultLocales.language()
                value = AdCustomParamsBuilder.urlEncode(value)
                custom += "%26" + "$key%3D$value"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
        }
        // Profile keys are added only when userInfo is non-null. An empty age, gender or income is
        // sent as "0", while an empty city or isp leaves that key out.
        if (BaseApplication.userInfo != null) {
            try {
                //融合年龄ott_age_group
                if (!baseAdTagUrl.contains("ott_age_group")) {
                    var value = if (TextUtils.isEmpty(UserProfile.INSTANCE.age)) "0" else UserProfile.INSTANCE.age
                    value = AdCustomParamsBuilder.urlEncode(value)
                    custom += "%26ott_age_group%3D$value"
                }
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
            }
            try {
                //融合性别ott_gender
                if (!baseAdTagUrl.contains("ott_gender")) {
                    var value = if (TextUtils.isEmpty(UserProfile.INSTANCE.gender)) "0" else UserProfile.INSTANCE.gender
                    value = AdCustomParamsBuilder.urlEncode(value)
                    custom += "%26ott_gender%3D$value"
                }
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
            }
            try {
                //融合收入status ott_income
                if (!baseAdTagUrl.contains("ott_income")) {
                    var value = if (TextUtils.isEmpty(UserProfile.INSTANCE.income)) "0" else UserProfile.INSTANCE.income
                    value = AdCustomParamsBuilder.urlEncode(value)
                    custom += "%26ott_income%3D$value"
                }
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
            }
            try {
                //融合城市ott_city
                if (!TextUtils.isEmpty(UserProfile.INSTANCE.city)) {
                    if (!baseAdTagUrl.contains("ott_city")) {
                        var value = UserProfile.INSTANCE.city
                        value = AdCustomParamsBuilder.urlEncode(value)
                        custom += "%26ott_city%3D$value"
                    }
                }
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
            }
            try {
                //融合isp ott_isp
                if (!TextUtils.isEmpty(UserProfile.INSTANCE.isP)) {
                    if (!baseAdTagUrl.contains("ott_isp")) {
                        var value = UserProfile.INSTANCE.isP
                        value = AdCustomParamsBuilder.urlEncode(value)
                        custom += "%26ott_isp%3D$value"
                    }
                }
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
            }
            if (!baseAdTagUrl.contains("ott_interests")) {
                // The interests string is appended as stored, without the urlEncode pass the other
                // values get.
                custom += "%26" + UserProfile.INSTANCE.ottInterestsUrl
            }
        }
        if (!baseAdTagUrl.contains("ott_cate") && cate != null && cate.isNotEmpty()) {
            try {
                val value = AdCustomParamsBuilder.urlEncode(cate)
                custom += "%26" + "ott_cate" + "%3D" + value
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "Ad_cust_tag")
            }

        }
        // 系列剧id
        if (!baseAdTagUrl.contains("ott_series_id") && seriesId != null && seriesId.isNotEmpty()) {
            // The series id is appended without urlEncode.
            custom += "%26" + "ott_series_id%3D$seriesId"
        }
        if (!baseAdTagUrl.contains("ott_privileges")) {
            if (!TextUtils.isEmpty(
                    UserUtils.getDisplayAdsStatus()
                )
            ) {
                try {
                    val value = AdCustomParamsBuilder.urlEncode(UserUtils.getDisplayAdsStatus())
                    custom += "%26" + "ott_privileges" + "%3D" + value
                } catch (e: Exception) {
                    AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
                }
            }
        }

        // Added whenever the display-ads status is non-empty, without checking the base URL. The
        // value is the subscription tier, an underscore, then the encoded status.
        if (!TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
            try {
                custom +=
                    "%26" + "ott_user_privileges" + "%3D" + SubscriptionTier.current() + "_" + AdCustomParamsBuilder.urlEncode(
                        UserUtils.getDisplayAdsStatus()
                    )
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "MD_Ad_cust_tag")
            }
        }

        // Checks for "product_id" in the base URL but appends the key as "ott_product_id".
        if (!baseAdTagUrl.contains("product_id") && productId != null && productId.isNotEmpty()) {
            try {
                val value = AdCustomParamsBuilder.urlEncode(productId)
                custom += "%26" + "ott_product_id" + "%3D" + value
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "product_id")
            }
        }
        // This check and the cpname and app-version checks look for the key with a leading "&", so
        // only an occurrence after an ampersand suppresses them.
        if (!baseAdTagUrl.contains("&ott_content_language") && lang != null && lang.isNotEmpty()) {
            try {
                val key = "ott_content_language"
                var value = lang
                value = AdCustomParamsBuilder.urlEncode(value)
                custom += "%26" + "$key%3D$value"
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "language")
            }
        }
        if (!baseAdTagUrl.contains("&ott_cpname") && cp != null && cp.isNotEmpty()) {
            try {
                val key = "ott_cpname"
                var value = cp
                value = AdCustomParamsBuilder.urlEncode(value)
                custom += "%26" + "$key%3D$value"
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "cpname")
            }
        }
        if (!baseAdTagUrl.contains("&ott_app_ver")) {
            try {
                val key = "ott_app_ver"
                // The formatted version is appended without urlEncode.
                var value = VersionFormatter.format(BaseApplication.instance);
                custom += "%26" + "$key%3D$value"
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "ott_app_ver")
            }
        }
        // When the base URL already has cust_params, the new pairs go in front of its existing
        // value, joined by %26, so the existing targeting is kept. For example,
        // "...&cust_params=a%3D1" becomes "...&cust_params=isProjection%3Dfalse...%26a%3D1".
        val currentUrl = if (baseAdTagUrl.contains("&cust_params=")) {
            baseAdTagUrl.replace("&cust_params=", "$custom%26")
        } else {
            "$baseAdTagUrl$custom"
        }
        // The same timestamp is used for both correlator and scor.
        val currentTimeMillis = System.currentTimeMillis()
        val adTagUrlParam = StringBuilder(currentUrl)
            .append("&correlator=").append(currentTimeMillis)
            .append("&scor=").append(currentTimeMillis)
            .toString()

        val ads = AdRequest2(position, adTagUrlParam)
        pendingAds.addAll(arrayListOf(ads))
    }

    /**
     * Started and Resumed mark an ad as showing. Completed or Failed moves to the next queued ad
     * for VAST ads and only clears isAdShowing for other types. PositionUpdate stores the playback
     * position.
     */
    fun onEvent(event: AdEvent) {
        if (event is AdEvent.Started) {
            state.value = state.value.copy(
                    isAdShowing = true,
            )
        } else if (event is AdEvent.Resumed) {
            state.value = state.value.copy(
                    isAdShowing = true,
            )
        } else if (event is AdEvent.Completed){
            if (event.ad.type == AdType.VAST_AD) {
                playNextAd()
            } else {
                state.value = state.value.copy(
                        isAdShowing = false,
                )
            }
        } else if (event is AdEvent.Failed){
            if (event.ad.type == AdType.VAST_AD) {
                playNextAd()
            } else {
                state.value = state.value.copy(
                        isAdShowing = false,
                )
            }
        } else if (event is AdEvent.PositionUpdate){
            state.value = state.value.copy(
                    currentPos = event.position,
            )
        }
    }

    /**
     * Fires onAdCleared only when an ad was on screen, then hides it and empties the queue.
     */
    fun reset(){
        if (state.value.ad != null && state.value.isAdShowing) {
            listener?.onAdCleared()
        }

        state.value = state.value.copy(
                isAdShowing = false,
                ad = null,
        )
        // Clearing used lets the next requestAds queue the same pending requests again.
        pendingAds.forEach {
            it.used = false
        }
        playQueue.clear()
        currentIndex = 0
    }


}
