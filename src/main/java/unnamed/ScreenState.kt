package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** What the screen shows now: whether a player is full screen, the screen's name, and the bottom navigation bar's height (px) for the Compose screens laid out above it. */
object ScreenState {
    @JvmField
    var isFullScreen: Boolean = false

    @JvmField
    var screenName: String? = null

    @JvmField
    val heightState: MutableIntState = mutableIntStateOf(0)
}
