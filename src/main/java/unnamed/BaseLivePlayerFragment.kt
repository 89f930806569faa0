package unnamed

import com.dratatix.tv.lib.v2.presentation.common.ui_component.ViuBottomNavigationBar
import com.gallelio.pad.R

/**
 * Base of the main screen (an activity): it hosts the bottom navigation bar that the live player
 * hides in full screen, and routes the launch entrance once the screen is built.
 */
abstract class BaseLivePlayerFragment : AppBaseActivity() {

    open fun getState(): Int = 0

    open fun isEnabled(): Boolean = true

    open fun setSelected(selected: Boolean) {}

    fun getViuBottomNavBar(): ViuBottomNavigationBar = findViewById(R.id.bottom_nav_bar_layout)

    /** Opens the screen the app was launched for (link, push), after the main screen is built. */
    open fun onLaunchRouting() {}

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            onLaunchRouting()
        }
    }
}
