/*
 * Passes ExoPlayer cue groups on to the holder's textOutput, and drops them while that output is
 * null.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.CueGroup

class SubtitleListener(@JvmField val holder: SubtitleHolder) : Player.Listener {

    override fun onCues(cueGroup: CueGroup) {
        holder.textOutput?.onCues(cueGroup)
    }

}
