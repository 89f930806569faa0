package unnamed

import com.dratatix.tv.lib.view.exo.AbstractViuTextOutput
import com.google.android.exoplayer2.ExoPlayer

/**
 * The second subtitle line's own player, built while a second subtitle is shown, and the output
 * its cues go to (see SubtitleListener).
 */
class SubtitleHolder {
    @JvmField
    var player: ExoPlayer? = null

    @JvmField
    var textOutput: AbstractViuTextOutput? = null
}
