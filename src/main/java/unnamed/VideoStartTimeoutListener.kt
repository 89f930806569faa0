/*
 * On a video-start timeout, sets the tracker's state to TIMEOUT before dispatching the timeout
 * event, so its handlers already see that state.
 */
package unnamed

import android.util.Log

class VideoStartTimeoutListener(private val player: PlaybackTracker) : TimeoutTimer.Listener {
    override fun onVideoStartTimeout() {
        if (LogConfig.level == LogLevel.DEBUG) {
            Log.d("PlayerStateMachine", "VideoStartTimeout finish")
        }
        player.playbackState = PlaybackState.TIMEOUT
        player.dispatch(PlaybackEvent.VIDEO_START_TIMEOUT, 0L, null)
    }
}
