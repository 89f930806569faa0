package unnamed

import android.view.View

import com.gallelio.pad.ui.activity.FastChannelLiveActivity

class BackButtonListener(
    private val activity: FastChannelLiveActivity
) : View.OnClickListener {
    /**
     * Delegates to the page's back handling (the player view's) and ignores the clicked view.
     */
    override fun onClick(v: View) {
        activity.onBackPressed()
    }

}
