package unnamed

import android.widget.Toast

/**
 * Tells the viewer what the player starts (the video, or an ad first) in a short toast; destroy
 * takes a toast still showing away when the player goes.
 */
object PlayStatusNotifier {
    private var toast: Toast? = null

    /** video is the player's kind (VodVideo.DEMAND_VIDEO, FOCUS_VIDEO); each kind shows the same way. */
    @JvmStatic
    fun setText(text: String?, video: Int) {
        toast?.cancel()
        toast = Toast.makeText(BaseApplication.appContext, text, Toast.LENGTH_SHORT).also { it.show() }
    }

    @JvmStatic
    fun destroy() {
        toast?.cancel()
        toast = null
    }
}
