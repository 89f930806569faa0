package com.gallelio.pad.ui.activity

import com.dratatix.tv.lib.view.dialog.ViuDialog
import com.gallelio.pad.R
import unnamed.AppBaseActivity
import unnamed.ResourceUtils

/**
 * The live page's load-error dialog, one at a time, over the screen in front; its retry button
 * calls onTryAgain.
 */
abstract class ChannelCallback {
    private var dialog: ViuDialog? = null

    abstract fun onTryAgain()

    fun showErrorDialog() {
        val activity = AppBaseActivity.getCurrentActivity() ?: return
        dismissDialog()
        dialog = ViuDialog.Builder(activity)
            .setTitle(ResourceUtils.getString(R.string.live_program_error_dialog_title))
            .setContent(ResourceUtils.getString(R.string.live_program_error_dialog_description))
            .setConfirmButtonText(ResourceUtils.getString(R.string.common_retry))
            .setConfirmListener { onTryAgain() }
            .build()
        dialog?.showDialog()
    }

    fun dismissDialog() {
        dialog?.closeDialog()
        dialog = null
    }
}
