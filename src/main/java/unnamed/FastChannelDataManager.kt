/*
 * Keeps, as one shared enum instance, the live channel list, the EPG lists, the selected channel
 * and the default channel, and turns raw EPG data into per-channel timelines with no gaps.
 * setLiveData picks the current and default channel from a channel list and, when isAll is set,
 * stores the list in allLive. setEpgData depends on allLive, because only channels in allLive get
 * entries. It sets a time window in epoch seconds, fills gaps with generated episodes, computes
 * minute durations and offsets, and writes to allEpg or allOtherEpg depending on whether now falls
 * inside that window. isEpisodesChange and changeChannelData keep currentEpisodes on the episode
 * airing now for channelId.
 */
package unnamed

import android.text.TextUtils
import com.dratatix.tv.lib.domain.live.FastEpgInfo
import com.dratatix.tv.lib.domain.live.FastLiveInfo
import com.dratatix.tv.lib.view.live.FastChannelUIParams
import java.util.Calendar

/**
 * INSTANCE is the only value, so every field below is a single state shared by all callers; the
 * three reSet methods each clear a different subset of it.
 */
enum class FastChannelDataManager {
    INSTANCE;

    var allLive: ArrayList<FastLiveInfo.LiveData>? = null
    /**
     * allEpg holds the timelines built by setEpgData while the current time lies inside the
     * window; allOtherEpg receives them otherwise, so a call for another window replaces only
     * allOtherEpg.
     */
    var allEpg: ArrayList<FastEpgInfo.EpgData>? = null
    var allOtherEpg: ArrayList<FastEpgInfo.EpgData>? = null

    /**
     * Window bounds in epoch seconds, set by setEpgData; both are null before the first call and
     * after reSetEpg or reSetLive, and isEpgDataToday is then false.
     */
    var currentStartTime: Long? = null
    var currentEndTime: Long? = null

    /**
     * 是否显示Fast Channel
     */
    var isShowFastChannel: Boolean = false

    /**
     * Fields of the selected channel, copied from a LiveData by setChannelData; channelId drives
     * getCurrentEpg, getCurrentChannelIndex and isCurrentEpisodes.
     */
    var channelId: String? = null
    var channelType: Int? = null
    var channelDisplayName: String? = null
    var channelIconUrl: String? = null
    var channelPlaybackUrlFree: String? = null
    var channelPlaybackUrlPremium: String? = null
    var channelCurrentEpisodeThumbnailUrl: String? = null
    var channelShareUrl: String? = null
    var channelDefaultSubtitleLanguage: String? = null

    /**
     * The same fields for the default channel, written only by setDefaultLiveData and left
     * untouched by every reSet method.
     */
    var defaultChannelId: String? = null
    var defaultChannelType: Int? = null
    var defaultChannelDisplayName: String? = null
    var defaultChannelIconUrl: String? = null
    var defaultChannelPlaybackUrlFree: String? = null
    var defaultChannelPlaybackUrlPremium: String? = null
    var defaultChannelCurrentEpisodeThumbnailUrl: String? = null
    var defaultChannelShareUrl: String? = null
    var defaultChannelDefaultSubtitleLanguage: String? = null

    /**
     * The episode airing now on channelId, found by setEpgData or isEpisodesChange;
     * isEpisodesChange compares its tempStartTime and tempEndTime to detect a change.
     */
    var currentEpisodes: FastEpgInfo.EpgData.Episodes? = null

    /**
     * 创建用于填补空档的EPG节目
     */
    private fun createEpgItem(start: String, end: String): FastEpgInfo.EpgData.Episodes {
        // Gap item whose first six values are null, with start and end each passed in two
        // positions, zero numeric values and a false flag; setEpgData fills in its duration and
        // distances later, along with the real episodes.
        return FastEpgInfo.EpgData.Episodes(
            null,
            null,
            null,
            null,
            null,
            null,
            start,
            end,
            start,
            end,
            0,
            0,
            0,
            0,
            false
        )
    }

    /**
     * 获取当前播放的频道的EPG
     */
    private fun getCurrentEpg(): FastEpgInfo.EpgData? {
        // Searches allEpg only, never allOtherEpg, so it returns null whenever allEpg is empty,
        // even if other-day data is loaded.
        return if (ListUtils2.isEmpty(allEpg)) {
            null
        } else {
            allEpg!!.find { TextUtils.equals(it.channel_id, channelId) }
        }
    }

    /**
     * 获取默认频道数据
     */
    private fun getDefaultChannelData(liveData: ArrayList<FastLiveInfo.LiveData>): FastLiveInfo.LiveData? {
        // Returns the first entry whose default_channel equals "1", else the first entry, and null
        // when ListUtils2 reports the list empty; the return inside forEach leaves the whole
        // method.
        if (ListUtils2.isNotEmpty(liveData)) {
            liveData.forEach {
                if (TextUtils.equals(it.default_channel, "1")) {
                    return it
                }
            }
            return liveData[0]
        }
        return null
    }

    /**
     * EPG数据是否是获取当天的
     */
    fun isEpgDataToday(time: Long = System.currentTimeMillis() / 1000): Boolean {
        // Inclusive check that time, in epoch seconds, lies within
        // currentStartTime..currentEndTime; with the default midnight-to-midnight window, the next
        // midnight itself still counts. Returns false while either bound is null.
        if (currentStartTime != null && currentEndTime != null &&
            time >= currentStartTime!! &&
            time <= currentEndTime!!
        ) {
            return true
        }
        return false
    }

    /**
     * 设置当前频道
     */
    private fun setChannelData(id: String?) {
        // Does nothing for a null or empty id or an empty allLive, and leaves the selection
        // unchanged when no channel matches; the return inside forEach ends the method at the
        // first match.
        if (allLive.isNullOrEmpty() || id.isNullOrEmpty()) {
            return
        }
        allLive?.forEach {
            if (TextUtils.equals(it.channel_id, id)) {
                setChannelData(it)
                return
            }
        }
    }

    /**
     * 设置默认频道数据
     */
    private fun setDefaultLiveData(liveData: ArrayList<FastLiveInfo.LiveData>) {
        // Nothing is written when the list yields no default, so earlier default values remain.
        getDefaultChannelData(liveData)?.also {
            defaultChannelId = it.channel_id
            defaultChannelDisplayName = it.channel_display_name
            defaultChannelIconUrl = it.channel_icon_url
            defaultChannelPlaybackUrlFree = it.channel_cdn_playback_url_avod
            defaultChannelPlaybackUrlPremium = it.channel_cdn_playback_url_svod
            defaultChannelCurrentEpisodeThumbnailUrl = it.current_episode_thumbnail_url
            defaultChannelShareUrl = it.share_url
            defaultChannelDefaultSubtitleLanguage = it.default_subtitle_language
            defaultChannelType = it.channel_type
        }
    }

    /**
     * 手动修改切换频道
     */
    fun changeChannelData(channelId: String?) {
        // If the id is not in allLive, the channel fields stay as they were, but currentEpisodes
        // is still cleared and then recomputed for that unchanged channel.
        setChannelData(channelId)
        // The result is ignored. This is called to update currentEpisodes for the new channel: the
        // old channel's episode is dropped first, as channels may share its start and end.
        currentEpisodes = null
        isEpisodesChange()
    }

    /**
     * 获取当前频道在频道列表的下标
     */
    fun getCurrentChannelIndex(): Int? {
        // The index is into allEpg, not allLive. Because setEpgData drops channels whose episodes
        // fail its checks, it can differ from the channel's position in allLive. Returns null when
        // allEpg is empty, channelId is empty or no entry matches.
        if (ListUtils2.isNotEmpty(allEpg) && !TextUtils.isEmpty(channelId)) {
            val len = allEpg!!.size
            for (i in 0 until len) {
                if (TextUtils.equals(allEpg!![i].channel_id, channelId)) {
                    return i
                }
            }
        }
        return null
    }

    /**
     * 获取默认直播流地址
     */
    fun getDefaultLivePath(): String? {
        // When UserUtils.isShowAds() is true, the avod URL is returned; otherwise the svod URL.
        // Either may be null.
        return if (UserUtils.isShowAds()) {
            defaultChannelPlaybackUrlFree
        } else {
            defaultChannelPlaybackUrlPremium
        }
    }

    /**
     * 获取当前直播流地址
     */
    fun getLivePath(): String? {
        // Same choice as getDefaultLivePath, applied to the selected channel.
        return if (UserUtils.isShowAds()) {
            channelPlaybackUrlFree
        } else {
            channelPlaybackUrlPremium
        }
    }

    /**
     * 获取当前时间范围的EPG列表
     */
    fun getEpgData(): java.util.ArrayList<FastEpgInfo.EpgData>? {
        // Picks the list for the window that contains now, and returns null when that list has not
        // been built.
        return if (isEpgDataToday()) {
            allEpg
        } else {
            allOtherEpg
        }
    }

    /**
     * 是否是当前episodes
     */
    fun isCurrentEpisodes(
        channel_id: String?,
        ep: FastEpgInfo.EpgData.Episodes
    ): Boolean {
        // True only for channelId's channel when tempStartTime < now <= tempEndTime, in epoch
        // seconds. The start is strict and the end inclusive, so at a boundary the ending episode
        // wins: for A 10:00–10:30 and B 10:30–11:00 at exactly 10:30, only A matches.
        val startTime = ep.tempStartTime
        return if (TextUtils.equals(channelId, channel_id) && startTime != null
            && startTime.toLong() < System.currentTimeMillis() / 1000
            && ep.tempEndTime != null
            && ep.tempEndTime!!.toLong() >= System.currentTimeMillis() / 1000
        ) {
            true
        } else {
            false
        }
    }

    /**
     * 当播放Fast Channel 判断当前节目是否一致
     * 不一致返回true,并重新设置标记
     */
    fun isEpisodesChange(): Boolean {
        // Returns false without touching currentEpisodes when channelId has no EPG or its EPG has
        // no episodes.
        val epg = getCurrentEpg()
        if (epg == null || !ListUtils2.isNotEmpty(epg.episodes)) {
            return false
        }
        // 遍历episodes找到当前的episodes
        var tempCurrentEpisodes: FastEpgInfo.EpgData.Episodes? = null
        // Every episode is tested and the last match is kept, so overlapping entries resolve to
        // the later one in list order.
        epg.episodes?.forEach {
            if (isCurrentEpisodes(epg?.channel_id, it)) {
                tempCurrentEpisodes = it
            }
        }
        if (tempCurrentEpisodes != null) {
            if (currentEpisodes != null) {
                // Equal start and end strings count as unchanged even when the object differs, for
                // example after setEpgData has rebuilt the list.
                if (TextUtils.equals(tempCurrentEpisodes!!.tempStartTime, currentEpisodes!!.tempStartTime)
                    &&
                    TextUtils.equals(tempCurrentEpisodes!!.tempEndTime, currentEpisodes!!.tempEndTime)
                ) {
                    return false
                }
            }
            currentEpisodes = tempCurrentEpisodes
            return true
        }
        // When nothing airs now, for example past the last item, false is returned and the earlier
        // currentEpisodes is kept.
        return false
    }

    /**
     * Drops the lists and the current episode but keeps the selected channel and the window, so
     * isEpgDataToday still answers from the old bounds.
     */
    fun reSet() {
        allLive = null
        allEpg = null
        allOtherEpg = null
        currentEpisodes = null
    }

    /**
     * Clears the window and allOtherEpg but keeps allEpg; with the bounds null, getEpgData returns
     * allOtherEpg, now null, until setEpgData runs again.
     */
    fun reSetEpg() {
        currentEpisodes = null
        currentStartTime = null
        currentEndTime = null
        allOtherEpg = null
    }

    /**
     * Clears the selected channel, the window and all lists; channelType and the default-channel
     * fields are not cleared.
     */
    fun reSetLive() {
        channelId = null
        channelDisplayName = null
        channelIconUrl = null
        channelPlaybackUrlFree = null
        channelPlaybackUrlPremium = null
        channelCurrentEpisodeThumbnailUrl = null
        channelShareUrl = null
        channelDefaultSubtitleLanguage = null
        currentEpisodes = null
        currentStartTime = null
        currentEndTime = null
        allLive = null
        allEpg = null
        allOtherEpg = null
    }

    /**
     * 处理Epg数据
     */
    fun setEpgData(list: ArrayList<FastEpgInfo.EpgData>, sTime: String?, eTime: String?) {
        // Window start: sTime when it is non-empty and positive, else local midnight today (adding
        // 0 days keeps the date). For example, sTime "0" falls back to midnight.
        currentStartTime = if (!TextUtils.isEmpty(sTime) && sTime!!.toLong() > 0) {
            sTime.toLong()
        } else {
            Calendar.getInstance().apply {
                add(Calendar.DATE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis / 1000
        }
        // Window end: eTime when positive, else local midnight of the next day, so the default
        // window is 86400 seconds except on a day with a clock change.
        currentEndTime = if (!TextUtils.isEmpty(eTime) && eTime!!.toLong() > 0) {
            eTime.toLong()
        } else {
            Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis / 1000
        }

        val tempEpgList: ArrayList<FastEpgInfo.EpgData> = ArrayList()
        // The target list is picked from the new window and starts empty: if now is inside the
        // window, allEpg is replaced, otherwise allOtherEpg. Without allLive neither is replaced,
        // and the loop below adds nothing.
        val resultEpgList: ArrayList<FastEpgInfo.EpgData>? = if (ListUtils2.isNotEmpty(allLive)) {
            if (isEpgDataToday()) {
                allEpg = ArrayList()
                allEpg
            } else {
                allOtherEpg = ArrayList()
                allOtherEpg
            }
        } else {
            null
        }

        // allLive, not the input, sets which channels appear and in what order; input entries for
        // channels missing from allLive are ignored. Matching entries get display name, icon and
        // type copied onto them, which changes the caller's objects.
        allLive?.forEach { liveEpg ->
            var isHasEpg = false
            // Every matching entry is added, so a channel listed twice in the input appears twice.
            list.forEach { epgEpg ->
                // 以allLive为标准
                if (TextUtils.equals(liveEpg.channel_id, epgEpg.channel_id)) {
                    isHasEpg = true
                    epgEpg.tempChannelName = liveEpg.channel_display_name
                    epgEpg.tempChannelIcon = liveEpg.channel_icon_url
                    epgEpg.tempChannelType = liveEpg.channel_type
                    if (ListUtils2.isEmpty(epgEpg.episodes)) {
                        // 为了右侧可左右滑更改,当没有EPG节目时手动添加,开始设为EPG开始时间,结束设为当天23:59
                        epgEpg.tempEpgIsEmpty = true
                        // Builds one episode from the window start to 23:59:00 today, setting only
                        // start_time and end_time; the timing pass below derives the rest. With
                        // the default window, a one-minute gap item from 23:59 to 24:00 follows
                        // it.
                        var eps1 = FastEpgInfo.EpgData.Episodes()
                        var eps: Array<FastEpgInfo.EpgData.Episodes> = arrayOf(eps1)
                        eps1.start_time = currentStartTime.toString()
                        eps1.end_time = Calendar.getInstance().apply {
                            add(Calendar.DATE, 0)
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis.div(1000).toString()
                        epgEpg.episodes = arrayListOf(*eps)
                    }
                    tempEpgList.add(epgEpg)
                }
            }
            if (!isHasEpg) {
                // 当 没有该频道EPG时手动添加
                var epg = FastEpgInfo.EpgData().apply {
                    channel_id = liveEpg.channel_id
                    tempChannelName = liveEpg.channel_display_name
                    tempChannelIcon = liveEpg.channel_icon_url
                    tempChannelType = liveEpg.channel_type
                    tempEpgIsEmpty = true
                }
                var eps1 = FastEpgInfo.EpgData.Episodes()
                var eps: Array<FastEpgInfo.EpgData.Episodes> = arrayOf(eps1)
                eps1.start_time = currentStartTime.toString()
                eps1.end_time = Calendar.getInstance().apply {
                    add(Calendar.DATE, 0)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis.div(1000).toString()
                epg.episodes = arrayListOf(*eps)
                tempEpgList.add(epg)
            }
        }
        // 整理数据
        if (ListUtils2.isNotEmpty(tempEpgList)) {
            tempEpgList.forEach { epgData ->
                if (ListUtils2.isNotEmpty(epgData.episodes) && !ListUtils2.isEmpty(epgData.episodes!!)) {
                    val episodesList = epgData.episodes!!
                    val resultEpisodesList: ArrayList<FastEpgInfo.EpgData.Episodes> = ArrayList()
                    // 首个节目的开始时间或末个节目的结束时间为0时, 用EPG的开始或结束时间补上
                    // 时间不合法或超出EPG时间范围时, 该频道的节目整个丢弃
                    if (episodesList[0].start_time != null &&
                        episodesList[0].start_time!!.toLong() == 0L
                    ) {
                        // A zero start on the first episode or a zero end on the last is replaced
                        // by the window bound before the validity checks run.
                        episodesList[0].start_time = currentStartTime.toString()
                    }
                    if (episodesList[episodesList.size - 1].end_time != null &&
                        episodesList[episodesList.size - 1].end_time!!.toLong() == 0L
                    ) {
                        episodesList[episodesList.size - 1].end_time =
                            currentEndTime.toString()
                    }

                    // Any failed check clears resultEpisodesList and breaks, so one bad episode
                    // removes the whole channel from the result.
                    for (i in episodesList.indices) {
                        if (i == 0 || i == episodesList.size - 1) {
                            // The first and last episodes are dropped only when both times fall
                            // before the window start or both fall after the end; partly
                            // overlapping ones are kept and clipped below.
                            if (TextUtils.isEmpty(episodesList[i].start_time) ||
                                episodesList[i].start_time!!.toLong() == 0L ||
                                TextUtils.isEmpty(episodesList[i].end_time) ||
                                episodesList[i].end_time!!.toLong() == 0L
                            ) {
                                resultEpisodesList.clear()
                                break
                            }
                            if (episodesList[i].start_time!!.toLong() < currentStartTime!! &&
                                episodesList[i].end_time!!.toLong() < currentStartTime!!
                            ) {
                                resultEpisodesList.clear()
                                break
                            }
                            if (episodesList[i].start_time!!.toLong() > currentEndTime!! &&
                                episodesList[i].end_time!!.toLong() > currentEndTime!!
                            ) {
                                resultEpisodesList.clear()
                                break
                            }
                        } else {
                            // Middle episodes must lie fully inside the window.
                            if (TextUtils.isEmpty(episodesList[i].start_time) ||
                                episodesList[i].start_time!!.toLong() == 0L ||
                                TextUtils.isEmpty(episodesList[i].end_time) ||
                                episodesList[i].end_time!!.toLong() == 0L
                            ) {
                                resultEpisodesList.clear()
                                break
                            }
                            if (episodesList[i].start_time!!.toLong() < currentStartTime!! ||
                                episodesList[i].end_time!!.toLong() > currentEndTime!!
                            ) {
                                resultEpisodesList.clear()
                                break
                            }
                        }

                        var isNotSet = false
                        // Only the first episode is clipped to the window start; for example, a
                        // start of 23:30 yesterday gives tempStartTime equal to midnight.
                        if (i == 0 && episodesList[i].start_time!!.toLong() < currentStartTime!!) {
                            episodesList[i].tempStartTime = currentStartTime.toString()
                            isNotSet = true
                        }
                        if (!isNotSet) {
                            // 时间去掉秒数, 例如 10:37:25 转成 10:37:00
                            episodesList[i].tempStartTime =
                                (episodesList[i].start_time!!.toLong() / 60 * 60L).toString()
                        }

                        isNotSet = false
                        if (i == episodesList.size - 1 && episodesList[i].end_time!!.toLong() > currentEndTime!!) {
                            episodesList[i].tempEndTime = currentEndTime.toString()
                            isNotSet = true
                        }
                        // The end is truncated to the minute the same way, except that the last
                        // episode is clipped to currentEndTime when it runs past it.
                        if (!isNotSet) {
                            episodesList[i].tempEndTime =
                                (episodesList[i].end_time!!.toLong() / 60 * 60L).toString()
                        }
                        // A leading gap item spans the window start to the first episode's
                        // tempStartTime whenever the two differ.
                        if (i == 0) {
                            if (currentStartTime == null ||
                                episodesList[i].tempStartTime!!.toLong() != currentStartTime
                            ) {
                                // EPG开始到当前节目的开始
                                resultEpisodesList.add(
                                    createEpgItem(
                                        start = currentStartTime.toString(),
                                        end = episodesList[i].tempStartTime!!
                                    )
                                )
                            }
                            resultEpisodesList.add(episodesList[i])
                            // A lone episode is both first and last, so this branch adds the
                            // trailing gap that the last-episode branch would otherwise add.
                            if (episodesList.size == 1) {
                                // 只有一个节目时, 补上当前节目结束到EPG结束
                                if (currentEndTime == null ||
                                    episodesList[i].tempEndTime!!.toLong() != currentEndTime
                                ) {
                                    resultEpisodesList.add(
                                        createEpgItem(
                                            start = episodesList[i].tempEndTime!!,
                                            end = currentEndTime.toString()
                                        )
                                    )
                                }
                            }
                        } else if (i == episodesList.size - 1) {
                            // Gaps are found by string equality of truncated times: a previous end
                            // of 37200 and a start of 37260 give a one-minute gap item.
                            if (i > 0) {
                                // 至少有两个节目时
                                // 上一个结束到当前不相等添加空节目
                                if (!TextUtils.equals(
                                        episodesList[i].tempStartTime,
                                        episodesList[i - 1].tempEndTime
                                    )
                                ) {
                                    resultEpisodesList.add(
                                        createEpgItem(
                                            end = episodesList[i].tempStartTime!!,
                                            start = episodesList[i - 1].tempEndTime!!
                                        )
                                    )
                                }
                            }
                            // After the last episode, a trailing gap item runs to currentEndTime
                            // unless the episode already ends there.
                            resultEpisodesList.add(episodesList[i])
                            // 添加当前 到 EPG结束
                            if (currentEndTime == null ||
                                episodesList[i].tempEndTime!!.toLong() != currentEndTime
                            ) {
                                resultEpisodesList.add(
                                    createEpgItem(
                                        start = episodesList[i].tempEndTime!!,
                                        end = currentEndTime.toString()
                                    )
                                )
                            }

                        } else {
                            // 添加上一个到当前
                            if (!TextUtils.equals(
                                    episodesList[i].tempStartTime,
                                    episodesList[i - 1].tempEndTime
                                )
                            ) {
                                // 上一个结束到当前不相等添加空节目
                                resultEpisodesList.add(
                                    createEpgItem(
                                        end = episodesList[i].tempStartTime!!,
                                        start = episodesList[i - 1].tempEndTime!!
                                    )
                                )
                            }

                            // Middle episodes follow any gap item inserted between them and the
                            // previous episode.
                            resultEpisodesList.add(episodesList[i])
                        }

                    }

                    // An empty list here means the channel failed a check, so it is left out of
                    // resultEpgList.
                    if (ListUtils2.isNotEmpty(resultEpisodesList)) {
                        // 设置数据
                        resultEpisodesList.forEachIndexed { index,  epg ->
                            if (!TextUtils.isEmpty(epg.tempStartTime) && !TextUtils.isEmpty(epg.tempEndTime)) {
                                // Minutes between the truncated bounds: 37200 to 39000 gives 30.
                                // Items lacking either time keep their existing tempDuration.
                                epg.tempDuration =
                                    (((epg.tempEndTime!!.toLong() - epg.tempStartTime!!.toLong())) / 60).toInt()
                            }
                            if (!TextUtils.isEmpty(epg.tempStartTime) && currentStartTime != null) {
                                // Minutes from the window start are passed to
                                // FastChannelUIParams.getMinuteWidth; an episode starting 90
                                // minutes after the window start passes 90.
                                epg.tempStartDistance = FastChannelUIParams.getMinuteWidth(
                                    ((epg.tempStartTime!!.toLong() - currentStartTime!!) / 60).toInt()
                                )
                            }
                            if (!TextUtils.isEmpty(epg.tempEndTime) && currentStartTime != null) {
                                epg.tempEndDistance = FastChannelUIParams.getMinuteWidth(
                                    ((epg.tempEndTime!!.toLong() - currentStartTime!!) / 60).toInt()
                                )
                            }
                            epg.tempDurationDistance =
                                FastChannelUIParams.getMinuteWidth(epg.tempDuration)
                            // currentEpisodes is set only for channelId's episode airing now and
                            // is not cleared first, so it keeps its previous value when nothing
                            // matches.
                            if (isCurrentEpisodes(epgData.channel_id, epg)) {
                                currentEpisodes = epg
                            }
                        }
                        // 重新设置数据
                        var epg = FastEpgInfo.EpgData().apply {
                            channel_id = epgData.channel_id
                            episodes = resultEpisodesList
                            tempChannelName = epgData.tempChannelName
                            tempChannelIcon = epgData.tempChannelIcon
                            tempChannelType = epgData.tempChannelType
                            tempEpgIsEmpty = epgData.tempEpgIsEmpty
                        }
                        resultEpgList?.add(epg)
                    }
                }
            }
            // Only for today's window: if channelId has no timeline in allEpg, the selection moves
            // to the first timeline's channel. The return inside forEach leaves setEpgData once
            // the channel is found.
            if (ListUtils2.isNotEmpty(allEpg) && isEpgDataToday()) {
                allEpg!!.forEach {
                    if (TextUtils.equals(it.channel_id, channelId)) {
                        return
                    }
                }
                // 当请求的EPG数据不存在该频道时,切换到第一个频道
                changeChannelData(allEpg!![0].channel_id)
            }
        }
    }

    /**
     * 处理直播频道数据
     */
    fun setLiveData(
        isAll: Boolean,
        list: ArrayList<FastLiveInfo.LiveData>
    ) {
        // 设置默认频道数据
        setDefaultLiveData(list)
        // 设置当前频道数据
        if (!TextUtils.isEmpty(channelId)) {
            // Keeps the selected channel when the new list still contains it, refreshing its
            // fields; otherwise falls back to the default or first entry.
            var newLivedata = list.find {
                TextUtils.equals(
                    channelId,
                    it.channel_id
                )
            }
            if (newLivedata != null) {
                setChannelData(newLivedata)
            } else {
                setChannelData(getDefaultChannelData(list))
            }
        } else {
            setChannelData(getDefaultChannelData(list))
        }
        // Only a full list replaces allLive, which setEpgData uses to decide the channels; a
        // partial list updates only the selection and the defaults.
        if (isAll) {
            allLive = list
        }
    }

    /**
     * 设置当前频道数据
     */
    private fun setChannelData(liveData: FastLiveInfo.LiveData?) {
        // A null liveData, such as from an empty list, leaves the previous channel fields in
        // place.
        liveData?.also {
            channelId = it.channel_id
            channelDisplayName = it.channel_display_name
            channelIconUrl = it.channel_icon_url
            channelPlaybackUrlFree = it.channel_cdn_playback_url_avod
            channelPlaybackUrlPremium = it.channel_cdn_playback_url_svod
            channelCurrentEpisodeThumbnailUrl = it.current_episode_thumbnail_url
            channelShareUrl = it.share_url
            channelDefaultSubtitleLanguage = it.default_subtitle_language
            channelType = it.channel_type
        }
    }
}
