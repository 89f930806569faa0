package unnamed

import com.dratatix.tv.lib.player.trailer.TrailerVideo
import com.dratatix.tv.lib.view.dialog.TrailerErrorDialog

/** The trailer player's error page: try again retries the trailer that failed. */
class TrailerVideoErrorDialog(private val video: TrailerVideo) : TrailerErrorDialog() {
    override fun reLoad() {
        video.retryPlayback()
    }
}
