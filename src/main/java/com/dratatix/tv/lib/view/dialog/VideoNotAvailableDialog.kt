package com.dratatix.tv.lib.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAEngagementEvent
import unnamed.AnalyticsLogging
import unnamed.BaseApplication
import unnamed.ResourceUtils

/**
 * Full-screen blocking notice. OK is its only button and runs successFunc after closing.
 */
class VideoNotAvailableDialog(
    var activity: Activity, private val successFunc: () -> Unit
) : BaseDialog() {

    /**
     * Initialize Dialog
     */
    private fun initDialog() {
        // Set view
        dialog = Dialog(context, R.style.SynPstDialog)
        val view =
            View.inflate(BaseApplication.appContext, R.layout.dialog_video_not_available, null)
        dialog.setContentView(view)

        // Set layout params
        val lp = WindowManager.LayoutParams()
        // Start from the window's current attributes so only width, height and gravity change.
        lp.copyFrom(dialog.window?.attributes)
        // Covers the whole screen, and the black_85 window background acts as the scrim.
        lp.width = ResourceUtils.getScreenWidth()

        lp.height = ResourceUtils.getScreenHeight()
        lp.gravity = Gravity.CENTER
        dialog.window?.apply {
            attributes = lp
            setBackgroundDrawableResource(R.color.black_85)
        }

        // Set to non-closeable / cancelable
        dialog.setCancelable(false)
        // Neither back press nor an outside tap dismisses, so the user must press OK.
        dialog.setCanceledOnTouchOutside(false)

        // Set view
        val titleTV = view.findViewById<TextView>(R.id.tv_title)
        val contentTV = view.findViewById<TextView>(R.id.tv_content)
        val backBtn = view.findViewById<Button>(R.id.btn_back)
        val okBtn = view.findViewById<Button>(R.id.btn_ok)

        // Set views content
        titleTV.text = ResourceUtils.getString(R.string.video_offshelf_no_content_error_dialog_title)
        contentTV.text = ResourceUtils.getString(R.string.video_offshelf_no_content_error_dialog_msg)
        okBtn.text = ResourceUtils.getString(R.string.ok)

        // Hide the back button
        backBtn.visibility = View.GONE

        // Set onclick listeners for view click
        okBtn.setOnClickListener {
            handleOkClick(this, it)
        }
    }

    /**
     * Handle Ok Click
     */
    private fun handleOkClick(dialog: VideoNotAvailableDialog, view: View) {
        // Closes first, so successFunc runs with the dialog already dismissed.
        dialog.closeDialog()

        // Call the success function
        dialog.successFunc.invoke()
    }

    /**
     * Show dialog
     */
    override fun showDialog() {
        // Show only when the dialog exists, is not showing and the context is not finishing
        if (dialog != null && !dialog.isShowing && !context.isFinishing) {
            // Analytics: Video not available (Offshelf)
            AnalyticsLogging.logAnalyticsEvent(
                ViuFAEngagementEvent.UserPromptPopup(event_label = "content not available")
            )
            // Analytics is logged only when the dialog will actually be shown, not on repeated or
            // late calls.
            super.showDialog()
        }
    }


    /**
     * context must be assigned before initDialog builds the Dialog from it.
     */
    init {
        // Initialize values
        context = activity

        initDialog()
    }
}
