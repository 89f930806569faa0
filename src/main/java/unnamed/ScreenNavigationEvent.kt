/*
 * A closed set of navigation events: two singletons without data, and OnGoNewScreen, which carries
 * a Bundle and a destination id defaulting to microDramaVodFragment.
 */
package unnamed

import android.os.Bundle
import com.gallelio.pad.R

sealed interface ScreenNavigationEvent {
    object ScreenEventOne : ScreenNavigationEvent
    object ScreenEventTwo : ScreenNavigationEvent
    data class OnGoNewScreen(
        val resId: Int = R.id.microDramaVodFragment,
        val args: Bundle
    ) : ScreenNavigationEvent
}
