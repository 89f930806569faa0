package unnamed

import android.os.Bundle

/** What the short-drama browse page asks its screen to do. */
sealed class NavDirective {
    /**
     * Play a short drama; [manifest] holds the "micro_drama_vod_*" arguments of the player. With
     * [replaceStack] the browse page is only shown again on the next resume.
     */
    data class PlayShort(val manifest: Bundle, val replaceStack: Boolean = false) : NavDirective()

    /** The browse page came into view. */
    object BrowsePage : NavDirective()
}
