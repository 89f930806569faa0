package unnamed

import android.view.View
import com.dratatix.tv.lib.function.adstatic.StaticAdUtil

/**
 * The short-drama show-all page's banner: builds the view for ad unit "AD_MD_HOME_SHOW_ALL" (the
 * settings' md_home_show_all) and starts its load; null when no unit is configured or static ads are off.
 */
class ShowAllAdLoader {
    fun createAdView(): View? {
        val unit = AdConfigCache.getAdUnit("AD_MD_HOME_SHOW_ALL")
        if (unit.isNullOrEmpty() || !StaticAdUtil.hasStaticAd()) return null
        val sizes = AdConfigCache.getAdSizes("AD_MD_HOME_SHOW_ALL")?.takeIf { it.isNotEmpty() } ?: StaticAdUtil.getDefaultSize()
        val view = StaticAdUtil.createAdManagerAdView("/" + AdConfigCache.getAdAccount() + "/" + unit, *sizes.toTypedArray())
        StaticAdUtil.loadAd(view)
        return view
    }
}
