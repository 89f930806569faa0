package com.dratatix.tv.lib.view.live

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.dratatix.tv.lib.domain.DemandPageInfo
import com.dratatix.tv.lib.domain.live.FastEpgInfo

/**
 * The live page's programme details: one dialog at a time holding a PhoneLiveDetailsView for the
 * series a programme belongs to. Its close button or reSet dismisses it.
 */
object PadLiveDetailsDialogUtils {

    private var dialog: Dialog? = null

    @JvmStatic
    fun showLiveDetails(
        activity: Activity,
        info: DemandPageInfo?,
        channelType: Int?,
        episodes: FastEpgInfo.EpgData.Episodes?
    ) {
        // Without the series page there is nothing to show.
        if (info == null || activity.isFinishing) return
        dialog?.dismiss()
        val view = PhoneLiveDetailsView(activity)
        view.setData(info, channelType, episodes) { dismissDialog(view) }
        dialog = Dialog(activity).apply {
            setContentView(view)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            show()
        }
    }

    @JvmStatic
    fun dismissDialog(view: View?) {
        dialog?.dismiss()
        dialog = null
    }

    @JvmStatic
    fun reSet() {
        dismissDialog(null)
    }
}
