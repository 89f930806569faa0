/*
 * Answers GestureView for the trailer player: a gesture shows the controls or the brightness
 * layout when gesture control is on, and otherwise calls clearTimeAndReset while the video plays.
 */
package unnamed

import android.os.Message
import com.dratatix.tv.lib.player.trailer.TrailerVideo
import com.dratatix.tv.lib.view.video.GestureView

/** The trailer player's answer to gestures: shows its controls and schedules the fast-seek view's hiding. */
class TrailerShowListener(private val video: TrailerVideo) : GestureView.OnShowControllListener {
    override fun setShowControll() {
        if (video.isControllGestureShow) {
            video.mHandler.removeMessages(216)
            // The controls stay hidden while a brightness scroll is running.
            if (!video.isControllerShow() && !video.isBrightnessScroll()) {
                video.showControls()
            }
            if (video.isBrightnessScroll()) {
                video.updateBrightnessLayout(true)
            }
        } else if (video.isControllerShow() && video.video.getPlayWhenReady()) {
            video.clearTimeAndReset()
        }
    }

    override fun showFastProgress(fastType: Int, fastNum: Int) {
        // Only the last fast seek's message survives: it fires 1200 ms after the latest call, with
        // the type and count in arg1 and arg2.
        video.mHandler.removeMessages(102)
        val message = Message()
        message.what = 102
        message.arg1 = fastType
        message.arg2 = fastNum
        video.mHandler.sendMessageDelayed(message, 1200)
    }
}
