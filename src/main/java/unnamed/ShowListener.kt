package unnamed

import android.os.Message
import com.dratatix.tv.lib.player.OffLineVideo
import com.dratatix.tv.lib.view.video.GestureView

/**
 * The offline player's answer to its gestures: a gesture shows the controls (or only the
 * brightness bar while brightness is dragged) and holds off the auto-hide; the fast-seek view is
 * hidden 1200 ms after the last seek step (message 102).
 */
class ShowListener(private val video: OffLineVideo) : GestureView.OnShowControllListener {

    override fun setShowControll() {
        if (video.isControllGestureShow) {
            video.mHandler.removeMessages(216)
            if (!video.isControllerShow() && !video.isBrightnessScroll()) {
                video.appear()
            }
            if (video.isBrightnessScroll()) {
                video.appearBrightness(false)
            }
        } else if (video.isControllerShow() && !video.isPaused) {
            video.clearTimeAndReset()
        }
    }

    override fun showFastProgress(fastType: Int, fastNum: Int) {
        video.mHandler.removeMessages(102)
        val message = Message()
        message.what = 102
        message.arg1 = fastType
        message.arg2 = fastNum
        video.mHandler.sendMessageDelayed(message, 1200)
    }
}
