package unnamed

import android.text.TextUtils
import com.dratatix.tv.lib.domain.ViuSubtitle
import com.dratatix.tv.lib.domain.download.Product_Subtitle

/**
 * The subtitles of a downloaded copy being played (local files), beside SubtitleManager's of the
 * streamed video: the list, its names and the chosen index (subNum, -1 off), picked the same way:
 * off by preference, the preferred language, the last used one, off last time, else the default.
 */
object SubtitleConfig {
    @JvmField
    val mViuSubtitleList: MutableList<ViuSubtitle> = ArrayList()
    @JvmField
    val subNameList: MutableList<String?> = ArrayList()
    @JvmField
    var subNum = -1

    fun reSet() {
        mViuSubtitleList.clear()
        subNameList.clear()
        subNum = -1
    }

    fun setUnderLineSubtitle(subtitleList: List<Product_Subtitle>?) {
        reSet()
        if (subtitleList.isNullOrEmpty()) {
            return
        }
        for (subtitle in subtitleList) {
            if (subtitle.subtitle_name != null && subtitle.subtitle_path != null && subtitle.is_default != null) {
                val viuSubtitle = ViuSubtitle()
                viuSubtitle.receiveSubtitle(subtitle)
                mViuSubtitleList.add(viuSubtitle)
            }
        }
        var preferNum = -1
        var lastNum = -1
        var defaultIndex = 0
        mViuSubtitleList.forEachIndexed { index, viuSubtitle ->
            if (viuSubtitle.isPreferSubtitle) {
                preferNum = index
            } else if (viuSubtitle.isLastSubtitle) {
                lastNum = index
            } else if (viuSubtitle.isDefault) {
                defaultIndex = index
            }
        }
        val settings = SubtitleSettings.INSTANCE
        subNum = when {
            TextUtils.equals(settings.getPrefProductSubtitleName(), settings.CLOSE_SUBTITLE_STRING) -> -1
            preferNum != -1 -> preferNum
            lastNum != -1 -> lastNum
            TextUtils.equals(settings.getLastProductSubtitleName(), settings.CLOSE_SUBTITLE_STRING) -> -1
            mViuSubtitleList.isNotEmpty() -> defaultIndex
            else -> -1
        }
        for (subtitle in mViuSubtitleList) {
            subNameList.add(subtitle.name)
        }
    }

    /** The chosen subtitle's second line, or "" when none is chosen. */
    val currentSecondSubtitleUrl: String
        get() = mViuSubtitleList.getOrNull(subNum)?.secondSubtitleUrl ?: ""

    val isCurrentSecondSubtitleBottom: Boolean
        get() = mViuSubtitleList.getOrNull(subNum)?.isSecondSubtitlePositionBottom ?: false
}
