package unnamed

import com.dratatix.tv.lib.domain.User.UserBean

/**
 * The splash ad settings of the viewer's permit (android_pad_splash_ad): the ad units of the
 * launch and resume splash ads, how long the app must stay in the background before a resume ad,
 * and how many resume ads a day may show. The server gives the background time in seconds; the
 * getter hands out milliseconds, as the resume check measures with the clock. Until a permit
 * arrives, the units are empty and the daily limit is 0, so no resume ad shows.
 */
object AdUnitConfig {
    var launchAdUnit: String = ""
        private set
    var resumeAdUnit: String = ""
        private set
    var inBgTimeToDisplay: Long = 0L
        private set
    var displayLimitForEachDay: Int = 0
        private set

    @JvmStatic
    fun updatePermit(permit: UserBean.Data.User.Permit?) {
        val splashAd = permit?.android_pad_splash_ad ?: return
        launchAdUnit = splashAd.launch_ad_unit ?: ""
        resumeAdUnit = splashAd.resume_ad_unit ?: ""
        inBgTimeToDisplay = splashAd.stay_background_time * 1000L
        displayLimitForEachDay = splashAd.show_number
    }
}
