package unnamed

import com.dratatix.tv.lib.v2.presentation.common.ui_component.ViuBottomNavigationBar

open class HomeLivePlayerFragment : BaseLivePlayerFragment() {

    lateinit var viuBottomNavView: ViuBottomNavigationBar
    var homeLivePlayerTag = "HOME_LIVE_PLAYER"

    /** Where the live tab was last opened from ("Deeplink" for a link). */
    var deeplinkSource: String? = null

    /**
     * These are final: state is always -1, enabled is always false, and selection and visibility
     * calls do nothing.
     */
    final override fun getState(): Int {
        return -1
    }

    open fun onPlayerReady() {}

    final override fun isEnabled(): Boolean = false
    final override fun setSelected(selected: Boolean) {}
    final override fun setVisible(visible: Boolean) {}
}
