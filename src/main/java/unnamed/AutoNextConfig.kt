package unnamed

import com.dratatix.tv.lib.domain.autonext.AutoRecommendationInfo
import com.dratatix.tv.lib.view.autonext.AutoNextRecommendationRequestType

/**
 * Auto-next at the end of a VOD: whether it is on and its two countdowns in seconds (from the
 * settings, through SettingApplier), and the recommendations r=/api/audienceTargeting/autonext
 * gave for the title on the VOD page with the state of that request.
 */
object AutoNextConfig {

    var isAutoNextOn = false
        private set

    /** Seconds of countdown before the next episode plays. */

    var epCountdown = 0
        private set

    /** Seconds of countdown before the first recommendation plays when a series ends. */

    var recommendationCountdown = 0
        private set

    private var recommendationList: List<AutoRecommendationInfo> = emptyList()
    private var recommendationRequestStatue = AutoNextRecommendationRequestType.NONE

    /** "1" turns auto-next on. */
    fun setIsAutoNextOn(value: String?) {
        isAutoNextOn = value == "1"
    }

    fun setEpCountdown(value: String?) {
        epCountdown = value?.trim()?.toIntOrNull() ?: 0
    }

    fun setRecommendationCountdown(value: String?) {
        recommendationCountdown = value?.trim()?.toIntOrNull() ?: 0
    }

    fun getRecommendationList(): List<AutoRecommendationInfo> = recommendationList

    fun setRecommendationList(list: List<AutoRecommendationInfo>?) {
        recommendationList = list ?: emptyList()
    }

    fun getRecommendationRequestStatue(): AutoNextRecommendationRequestType = recommendationRequestStatue

    fun setRecommendationRequestStatue(statue: AutoNextRecommendationRequestType) {
        recommendationRequestStatue = statue
    }

    /** Forgets the recommendations of the previous title; the settings stay. */
    fun reSet() {
        recommendationList = emptyList()
        recommendationRequestStatue = AutoNextRecommendationRequestType.NONE
    }
}
