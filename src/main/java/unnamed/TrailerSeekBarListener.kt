/*
 * Follows a drag on the trailer's seek bar: the touch start records where it began, each user
 * change moves the shown time and the label over the thumb, and the release records the end, seeks
 * the player, reports a completed time shift and hides the label.
 */
package unnamed

import android.widget.SeekBar
import com.dratatix.tv.lib.player.trailer.TrailerVideo
import com.obmemex.media.data.tracking.client.viu.Dimension

/** The trailer player's seek bar: while dragging the time follows the thumb; on release the trailer seeks there. */
class TrailerSeekBarListener(private val video: TrailerVideo) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // A progress change set by code rather than the user clears the touch flag.
        video.isSeekBarTouch = fromUser
        if (fromUser) {
            // Dropped on each user move, so a pending 216 doesn't fire mid-drag.
            video.mHandler.removeMessages(216)
            video.mBar.setCurrentTime(progress)
            video.showSeekbarTopTv(seekBar, progress, true)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        video.isSeekBarTouch = true
        TrackingDimensions2.setDimensionInt(Dimension.VIDEO_TIMELINE_FROM, seekBar.progress)
        video.mHandler.removeMessages(216)
        video.showSeekbarTopTv(seekBar, seekBar.progress, true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        video.isSeekBarTouch = false
        TrackingDimensions2.setDimensionInt(Dimension.VIDEO_TIMELINE_TO, seekBar.progress)
        video.video.seekTo(seekBar.progress.toLong())
        // The dimension takes whole seconds: a progress of 75500 stores 75.
        TrackingDimensions2.setDimensionString(Dimension.LAST_SEEK_POS, TrackingDimensions2.formatLongValue((seekBar.progress / 1000).toLong()))
        TrackingDimensions2.createEventFacade().event_timeshift_complete()
        video.mBar.setCurrentTime(seekBar.progress)
        video.mBar.setBitmapBottom()
        video.mBar.setBitmapProgress(seekBar.progress, video.video.getDuration())
        // The auto-hide restarts from the release.
        video.clearTimeAndReset()
        video.hideSeekbarTopTv()
    }
}
