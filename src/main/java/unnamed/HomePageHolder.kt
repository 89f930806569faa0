package unnamed

import com.dratatix.tv.lib.domain.HomePageInfo

/** The home page the start gate loaded, for the home screen to show first. */
object HomePageHolder {
    @JvmField
    var homePageInfo: HomePageInfo? = null
}
