/*
 * Drives an offline video screen from player callbacks. When the player is ready, it sizes the
 * progress bar to the duration and makes the main video clickable. It then calls appear and posts
 * message 215 to the video's handler. When buffering ends, it drops any pending 215 messages and
 * reposts one after 1000 ms.
 */
package unnamed

import com.dratatix.tv.lib.function.player.ViuPlayer
import com.dratatix.tv.lib.player.OffLineVideo

class OfflinePlayerListener(
    private val video: OffLineVideo
) : ViuPlayer.PlayerListener {
    override fun playerReady() {
        // The current player must be set by the time it reports ready; otherwise !! throws
        // NullPointerException.
        val duration = video.currentPlayer!!.duration
        video.mBar.setTotalTime(
            duration.toInt()
        )
        video
            .mBar.setMax(
                duration.toInt()
            )
        video.mBar.setBitmapBottom()
        video
            .mainVideo.setClickable(
                true
            )
        video.appear()
        video
            .mHandler.sendEmptyMessage(
                215
            )
    }

    override fun playerEnd() {
    }

    override fun onBuffingChanged(
        isBuffering: Boolean
    ) {
        // Nothing happens while buffering is still going on.
        if (!isBuffering) {
            // Removing pending copies first means repeated buffering ends do not pile up delayed
            // 215 messages.
            video
                .mHandler
                .removeMessages(
                    215
                )
            video.mHandler.sendEmptyMessageDelayed(
                215,
                1000L
            )
        }
    }
}
