package unnamed

import com.dratatix.tv.lib.v2.presentation.micro_drama.vod.MicroDramaVodFragment

/**
 * Back on the micro-drama VOD screen: clears a highlighted episode first; otherwise leaves the
 * screen (or finishes the activity when nothing is left to go back to) and reports exit type 1.
 */
class VodBackAction(private val fragment: MicroDramaVodFragment) : () -> Unit {
    override fun invoke() {
        val player = fragment.viewModel.playerViewModel
        if (player.uiState.value.isHighlighted) {
            player.setHighlight(player.selectedIndex, false)
        } else {
            NavTransitions.finishIfNoBackStack(fragment)
            fragment.viewModel.videoExit(1)
        }
    }
}
