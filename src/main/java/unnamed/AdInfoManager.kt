/*
 * Keeps ad state per content index in one shared map and turns server ad lists into lists of ad
 * URLs the player can play. A setAd overload first resets the entry for that index. It then either
 * builds a single VMAP tag URL, or splits the ads into a pre-roll list and mid-roll beans sorted
 * by position. checkPreAd then picks the pre-rolls that remote config allows and signals the
 * Handler with message 214 or 217. During playback checkAd fills adUrlList from a mid-roll bean
 * whose time has passed and marks it shown, while the cast-side methods build filtered JSON ad
 * arrays or mark passed beans as shown.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.Ott
import com.dratatix.tv.lib.domain.Ott.Ad
import com.dratatix.tv.lib.domain.ad.VideoAdInfo
import com.dratatix.tv.lib.domain.ad.VideoMidAdInfo
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils
import com.dratatix.tv.lib.function.videoad.ViuAd
import org.json.JSONArray

enum class AdInfoManager {
    /**
     * The single constant makes the manager one process-wide instance, so all state below is
     * shared by every caller.
     */
    INSTANCE;

    companion object {
        const val AD_COMPLETED = "Completed"
        const val AD_SKIPPED = "Skipped"
        const val AD_FAILURE = "Failure"
        const val AD_NA = "NA"
    }

    /**
     * Bean picked in the latest checkAd pass; it is set back to null at the start of each pass.
     */
    private var currentMidAdBean: VideoMidAdInfo? = null
    /**
     * Working copy used only by checkPreAd for the preRollAd 2 to 4 case, replaced on each such
     * call.
     */
    private var tempPreAdList: MutableList<ViuAd>? = null
    /**
     * Entries are created lazily by getAdInfo and dropped by reSet.
     */
    private val adMap = LinkedHashMap<Int, VideoAdInfo>()

    /**
     * Never returns null: an absent index gets a fresh VideoAdInfo stored in the map, so even the
     * is* getters create entries.
     */
    fun getAdInfo(index: Int) = adMap.getOrPut(index) { VideoAdInfo() }

    private fun changeAdListToJSONArray(positionAdList: List<Ad>?): JSONArray? {
        return try {
            // Serializes with Gson and reparses as org.json; any throwable yields null instead of
            // propagating.
            JSONArray(Gson().toJson(positionAdList))
        } catch (e: Throwable) {
            CastSessionConstants.value
            null
        }
    }

    /**
     * Orders mid-roll beans by position only, ignoring adTime.
     */
    private class MidAdPositionComparator : Comparator<VideoMidAdInfo> {
        override fun compare(o1: VideoMidAdInfo, o2: VideoMidAdInfo): Int =
            compareValues(o1.position, o2.position)
    }

    /**
     * Returns whole seconds between adBeginTime and adEndTime, or 0 when either is not positive or
     * the end is not after the begin.
     */
    fun getAdDuration(contentIndex: Int): Int {
        var duration = 0
        val adInfo = getAdInfo(contentIndex)
        if (adInfo.adBeginTime <= 0 || adInfo.adEndTime <= 0 || adInfo.adEndTime <= adInfo.adBeginTime) return duration
        // Example: begin 10000 and end 25500 give 15500, and integer division truncates that to
        // 15.
        duration = (adInfo.adEndTime - adInfo.adBeginTime).toInt() / 1000
        return duration
    }

    fun isAd(contentIndex: Int): Boolean {
        return getAdInfo(contentIndex).isAd
    }

    fun isVmapPostAd(contentIndex: Int): Boolean {
        return getAdInfo(contentIndex).isVmapPostAd
    }

    fun isPreAd(contentIndex: Int): Boolean {
        return getAdInfo(contentIndex).isPreAd
    }

    fun isVmapAd(contentIndex: Int): Boolean {
        return getAdInfo(contentIndex).isVmapAd
    }

    /**
     * Builds the casting list: at most one synthetic Ad with position 0 and start_time 0 holding
     * the allowed pre-roll codes, then the mid ads that pass the remote-config switches. Returns
     * null when the stored adList is null or empty, and an empty list when nothing survives.
     */
    private fun getCastingAdList(contentIndex: Int): MutableList<Ad>? {
        var resultList: MutableList<Ad>? = null
        val adList = getAdInfo(contentIndex).adList
        if (!adList.isNullOrEmpty()) {
            resultList = mutableListOf()
            val preCodeList = mutableListOf<Ad.Code>()
            val midAdList = mutableListOf<Ad>()
            for (ad in adList) {
                if (ad?.position == null) continue
                // Position 0 supplies the pre-roll codes, minus those where StringUtils2.allEqual("1",
                // is_classification) holds. An ad here with a non-zero start_time is still added
                // to midAdList below.
                if (ad.position == 0) {
                    ad.code_list.let {
                        if (it?.isNotEmpty() == true) {
                            for (code in it) {
                                if (!StringUtils2.allEqual("1", code.is_classification)) preCodeList.add(code)
                            }
                        }
                    }
                }
                // Ads with start_time null or 0 serve only as pre-roll sources; any non-zero
                // start_time makes the ad a mid ad.
                if (ad.start_time == null || ad.start_time == 0) continue
                midAdList.add(ad)
            }
            if (preCodeList.isNotEmpty()) {
                // The copy is needed because preCodeList is cleared before its first codes are
                // added back from it.
                val copiedList: MutableList<Ad.Code> = ArrayList(preCodeList)
                // preRollAd 0 drops every pre-roll code; 2, 3 or 4 keep the first preRollAd - 1
                // codes (3 with four codes keeps two); any other value keeps them all.
                when (RemoteConfigManager2.INSTANCE.preRollAd) {
                    0 -> preCodeList.clear()
                    2, 3, 4 -> if (preCodeList.size > RemoteConfigManager2.INSTANCE.preRollAd - 1) {
                        preCodeList.clear()
                        preCodeList.addAll(
                            copiedList.subList(
                                0,
                                RemoteConfigManager2.INSTANCE.preRollAd - 1
                            )
                        )
                    }
                }
                if (preCodeList.isNotEmpty()) {
                    resultList.also {
                        val ad = Ott().Ad().also {
                            it.position = 0
                            it.start_time = 0
                            it.code_list = preCodeList
                        }
                        resultList.add(ad)
                    }
                }
            }
            if (midAdList.isNotEmpty()) {
                // With vuclip set, firstMidRollAd 0 turns off every mid ad; otherwise positions 1,
                // 2 and 3 are each removed when their own switch is 0, and other positions stay.
                if (AppSettings.vuclip) {
                    if (RemoteConfigManager2.INSTANCE.firstMidRollAd == 0) midAdList.clear()
                } else {
                    // Iterates a copy so that removing from midAdList does not disturb the loop.
                    val tempMidList = ArrayList(midAdList)
                    for (ad in tempMidList) {
                        if ((ad.position == 1 && RemoteConfigManager2.INSTANCE.firstMidRollAd == 0) || (ad.position == 2 && RemoteConfigManager2.INSTANCE.secondMidRollAd == 0) || (ad.position == 3 && RemoteConfigManager2.INSTANCE.thirdMidRollAd == 0)) midAdList.remove(
                            ad
                        )
                    }
                }
                if (midAdList.isNotEmpty()) {
                    resultList.addAll(midAdList)
                }
            }
        }
        return resultList
    }

    /**
     * The start_time * 1000 comparison puts currentTime on a scale 1000 times start_time;
     * classification ads are left out, and null comes back when there is no casting list.
     */
    fun getAdArrayForSynPlay(contentIndex: Int, currentTime: Int): JSONArray? {
        val castingAdList: MutableList<Ad>? = getCastingAdList(contentIndex)
        return if (!castingAdList.isNullOrEmpty()) {
            val castingAds: MutableList<Ad> = mutableListOf()
            for (ad in castingAdList) {
                // Keeps the pre-roll (start_time 0) and mid ads whose start time in seconds times 1000
                // is at least currentTime. Example: 300 gives 300000, kept while currentTime is
                // 300000 or less.
                if (ad.start_time != null && (ad.start_time == 0 || ad.start_time * 1000 >= currentTime) && !isClassificationAd(ad)) {
                    castingAds.add(ad)
                }
            }
            changeAdListToJSONArray(castingAds)
        } else null
    }

    /**
     * Unlike getAdArrayForSynPlay, start_time must be above 0, so the synthetic pre-roll entry is
     * excluded too.
     */
    fun getAdArrayForChangeHd(contentIndex: Int, currentTime: Int): JSONArray? {
        val castingAdList: MutableList<Ad>? = getCastingAdList(contentIndex)
        return if (!castingAdList.isNullOrEmpty()) {
            val castingAds: MutableList<Ad> = mutableListOf()
            for (ad in castingAdList) {
                if (ad.start_time != null && ad.start_time > 0 && ad.start_time * 1000 >= currentTime && !isClassificationAd(ad)) {
                    castingAds.add(ad)
                }
            }
            changeAdListToJSONArray(castingAds)
        } else null
    }

    fun setIsAd(contentIndex: Int, isAd: Boolean) {
        getAdInfo(contentIndex).isAd = isAd
    }

    fun setIsVmapAd(contentIndex: Int, isVmapAd: Boolean) {
        getAdInfo(contentIndex).isVmapAd = isVmapAd
    }

    fun setIsPreAd(contentIndex: Int, isPreAd: Boolean) {
        getAdInfo(contentIndex).isPreAd = isPreAd
    }

    /**
     * Only the first code is checked: an ad counts as classification when
     * code_list[0].is_classification is "1".
     */
    private fun isClassificationAd(ad: Ad): Boolean =
        ad.code_list?.isNotEmpty() == true && "1" == ad.code_list[0].is_classification

    fun setIsVmapPostAd(contentIndex: Int, isVmapPostAd: Boolean) {
        getAdInfo(contentIndex).isVmapPostAd = isVmapPostAd
    }

    fun getAdUrlList(contentIndex: Int): MutableList<ViuAd> {
        return getAdInfo(contentIndex).adUrlList
    }

    /**
     * Does nothing for a negative currentTime, a position other than 0 or an empty code_list.
     * Otherwise it assigns a fresh preAdList, so when several position-0 ads qualify, only the
     * last one's codes remain.
     */
    private fun initPreAd(contentIndex: Int, currentTime: Long, ad: Ad, cpid: Int) {
        if (currentTime < 0 || ad.position != 0) return
        if (ad.code_list.isNullOrEmpty()) return
        val preAdInfo = getAdInfo(contentIndex)
        preAdInfo.preAdList = mutableListOf()
        for (code in ad.code_list) {
            // Codes with null or empty ad_stuff get no entry.
            if (code?.ad_stuff.isNullOrEmpty()) continue
            val temPreAdList = preAdInfo.preAdList ?: continue
            temPreAdList.add(
                ViuAd().also {
                    it.isPre = ad.start_time != null && ad.start_time == 0
                    it.isClassification = StringUtils2.allEqual("1", code.is_classification)
                    it.adUrl = AdCustomParamsBuilder.buildCustomParams(
                        cpid,
                        code.ad_stuff,
                        it.isClassification
                    )
                }
            )
        }
    }

    /**
     * Adds one mid-roll bean for any ad with a non-zero start_time, position 0 included, built
     * from flag true, its URL list, start_time and position. The bean list is re-sorted by
     * position on each call.
     */
    private fun initFilmAd(contentIndex: Int, ad: Ad, cpid: Int) {
        val adInfo = getAdInfo(contentIndex)
        if (ad.start_time != null && ad.start_time != 0) {
            val currentMidList = mutableListOf<ViuAd>()
            ad.code_list?.let {
                if (it.isNotEmpty()) {
                    for (code in it) {
                        // Unlike initPreAd, only a null ad_stuff is skipped here; an empty one
                        // still gets a URL built.
                        if (code?.ad_stuff == null) continue
                        currentMidList.add(
                            ViuAd().also {
                                // Inside this branch start_time is non-zero, so isPre is always
                                // false.
                                it.isPre = ad.start_time != null && ad.start_time == 0
                                it.isClassification = StringUtils2.allEqual("1", code.is_classification)
                                it.adUrl = AdCustomParamsBuilder.buildCustomParams(
                                    cpid,
                                    code.ad_stuff,
                                    it.isClassification
                                )
                            }
                        )
                    }
                }
            }
            adInfo.midAdBeanList.add(
                VideoMidAdInfo(
                    true,
                    currentMidList,
                    ad.start_time,
                    ad.position
                )
            )
        }
        if (adInfo.midAdBeanList.isNotEmpty()) adInfo.midAdBeanList.sortWith(MidAdPositionComparator())
    }

    private fun setAdInfo(contentIndex: Int, adList: List<Ad?>?, currentTime: Long, cpid: Int) {
        // The entry is cleared first, so earlier pre and mid state for the index is gone even when
        // ads are hidden or the list is empty.
        reSet(contentIndex)
        if (!adList.isNullOrEmpty() && UserUtils.isShowAds()) {
            // Stored for getCastingAdList; the loop below still skips ads whose position is null.
            getAdInfo(contentIndex).adList = ArrayList(adList.filterNotNull())
            for (ad in adList) {
                if (ad?.position == null) continue
                initPreAd(contentIndex, currentTime, ad, cpid)
                initFilmAd(contentIndex, ad, cpid)
            }
        }
    }

    /**
     * A non-empty ad_tag with ads shown puts one non-pre, non-classification URL in adUrlList and
     * sends message 214 with instanceID; otherwise it sends 217. No pre or mid lists are built on
     * this path.
     */
    private fun setVmapAdInfo(contentIndex: Int, vmapAd: Ott.VmapAd, mHandler: Handler?, instanceID: String?, cpid: Int) {
        reSet(contentIndex)
        if (!vmapAd.ad_tag.isNullOrEmpty() && UserUtils.isShowAds()) {
            val adInfo = getAdInfo(contentIndex)
            adInfo.adUrlList.add(ViuAd().also {
                it.isPre = false
                it.isClassification = false
                it.adUrl = AdCustomParamsBuilder.buildCustomParams(
                    cpid,
                    vmapAd.ad_tag,
                    it.isClassification
                )
            })
            adInfo.isVmapAd = true
            mHandler?.apply {
                sendMessage(
                    Message.obtain().also {
                        it.what = 214
                        val extra = Bundle()
                        extra.putString("instanceID", instanceID)
                        it.data = extra
                    }
                )
            }
        } else mHandler?.sendEmptyMessage(217)
    }

    fun reSet(contentIndex: Int) {
        adMap.remove(contentIndex)
    }

    fun reSet() {
        adMap.clear()
    }

    /**
     * @param contentIndex                     内容index
     * @param adList                 广告数据
     * @param cpid                   产品id
     */
    fun setAd(contentIndex: Int, adList: List<Ad?>?, mHandler: Handler?, cpid: Int) {
        // Passes currentTime 0, which still lets initPreAd run.
        setAd(contentIndex, adList, 0, mHandler, "", cpid)
    }

    fun setAd(contentIndex: Int, adList: List<Ad?>?, currentTime: Long, mHandler: Handler?, instanceID: String?, cpid: Int, vmapInfo: Ott.VmapAd?) {
        // VMAP is used only when vmapInfo is present with enabled equal to 1; run returns Unit, so
        // the elvis branch runs only when takeIf yields null.
        vmapInfo?.takeIf { it.enabled == 1 }?.run {
            setVmapAdInfo(contentIndex, this, mHandler, instanceID, cpid)
        } ?: setAd(contentIndex, adList, currentTime, mHandler, instanceID, cpid)
    }

    fun setAd(contentIndex: Int, adList: List<Ad?>?, currentTime: Long, mHandler: Handler?, instanceID: String?, cpid: Int) {
        setAdInfo(contentIndex, adList, currentTime, cpid)
        // Must follow setAdInfo, because checkPreAd reads the preAdList just built there.
        checkPreAd(contentIndex, mHandler, instanceID)
    }

    /**
     * Sends 217 and returns while a Cast session is connected or the pre list is empty. Otherwise
     * it rebuilds adUrlList and sends 214 with instanceID, setting isPreAd, only if something was
     * queued.
     */
    fun checkPreAd(contentIndex: Int, mHandler: Handler?, instanceID: String?) {
        if (ChromeCastUtils.isConnect()) {
            mHandler?.sendEmptyMessage(217)
            return
        }
        val adInfo = getAdInfo(contentIndex)
        val preAdList = adInfo.preAdList
        if (preAdList.isNullOrEmpty()) {
            mHandler?.sendEmptyMessage(217)
            return
        }
        adInfo.adUrlList.clear()
        // Every branch leaves out classification entries, and preRollAd 0 adds nothing, which ends
        // in message 217. Example: preRollAd 4 with five non-classification entries queues the
        // first three.
        when(RemoteConfigManager2.INSTANCE.preRollAd) {
            0->{}
            2, 3, 4 -> {
                tempPreAdList = ArrayList(preAdList)
                // Classification entries are taken out of the copy before indexing, so the limit
                // counts only entries that can be queued.
                preAdList.forEach { if (it != null && it.isClassification) tempPreAdList?.remove(it) }
                tempPreAdList?.forEachIndexed { index, viuAd ->
                    if (index < RemoteConfigManager2.INSTANCE.preRollAd - 1 && viuAd != null) adInfo.adUrlList.add(
                        viuAd
                    )
                }
            }
            else->{
                preAdList.forEach { if (it != null && !it.isClassification) adInfo.adUrlList.add(it) }
            }
        }
        if (adInfo.adUrlList.isNotEmpty()) {
            adInfo.isPreAd = true
            mHandler?.apply {
                sendMessage(
                    Message.obtain().also {
                        it.what = 214
                        it.data = Bundle().also { bundle ->
                            bundle.putString("instanceID", instanceID)
                        }
                    }
                )
            }
        } else mHandler?.sendEmptyMessage(217)
    }

    /**
     * 根据当前时间检查是否显示广告，并同时决定是否触发显示广告动作。若显示则返回true，反之false
     *
     * @param contentIndex                                  所属id
     * @param currentTime 存放当前播放时间
     * @param mHandler               主线程Handler，用于通知更新UI显示
     * @return 返回是否显示广告
     */
    fun checkAd(contentIndex: Int, currentTime: Int, mHandler: Handler?): Boolean {
        // While the content window is to be shown, no mid-roll check happens.
        if (ContentWindowState.INSTANCE.needContentWindowShow()) return false
        val adInfo = getAdInfo(contentIndex)
        val midAdBeanList = adInfo.midAdBeanList
        if (midAdBeanList.isNullOrEmpty()) return false
        adInfo.adUrlList.clear()
        currentMidAdBean = null
        for (bean in midAdBeanList) {
            // currentTime is compared directly with adTime, so both must share a unit. Each passed
            // bean clears adUrlList, so only the last passed bean in position order can leave
            // URLs. Example: beans at 300 (unshown) and 600 (shown) with currentTime 650 return
            // false.
            if (currentTime > bean.adTime) {
                adInfo.adUrlList.clear()
                if (!bean.isMidAdShow) continue
                if (AppSettings.vuclip) {
                    // Under vuclip only firstMidRollAd is consulted, for every bean; a disabled
                    // bean is marked shown so later passes skip it.
                    if (RemoteConfigManager2.INSTANCE.firstMidRollAd == 0) bean.isMidAdShow = false
                    else adInfo.adUrlList.addAll(bean.midAdList)
                } else {
                    if ((bean.position == 1 && RemoteConfigManager2.INSTANCE.firstMidRollAd == 0) || (bean.position == 2 && RemoteConfigManager2.INSTANCE.secondMidRollAd == 0) || (bean.position == 3 && RemoteConfigManager2.INSTANCE.thirdMidRollAd == 0)
                    ) bean.isMidAdShow = false
                    else adInfo.adUrlList.addAll(bean.midAdList)
                }
                currentMidAdBean = bean
            }
        }
        return if (adInfo.adUrlList.isNotEmpty()) {
            // Marks the chosen bean shown so the same mid-roll fires only once.
            currentMidAdBean?.isMidAdShow = false
            mHandler?.apply {
                sendMessage(
                    Message.obtain().also {
                        it.what = 214
                        val extra = Bundle()
                        extra.putString(
                            "instanceID",
                            PartnerTrackingConfig.instanceID
                        )
                        it.data = extra
                    }
                )
            }
            true
        } else false
    }

    /**
     * Cast 时处理当前Ad播放逻辑,利用原Ad原理
     */
    fun handleLogicOfAdFromChromeCast(contentIndex: Int, position: Long) {
        // Divides position by 1000 before comparing with adTime. Example: 125000 becomes 125, so
        // every unshown bean with adTime below 125 is marked shown, and checkAd will not queue it
        // afterwards.
        val currentTime = position / 1000
        val adInfo = getAdInfo(contentIndex)
        val midAdBeans: MutableList<VideoMidAdInfo> = adInfo.midAdBeanList
        if (midAdBeans.isNotEmpty()) {
            for (currentMidAdBean in midAdBeans) {
                if (!currentMidAdBean.isMidAdShow) continue
                if (currentTime > currentMidAdBean.adTime) {
                    currentMidAdBean.isMidAdShow = false
                }
            }
        }
    }
}
