/*
 * Builds a full-screen, non-cancelable prompt on the given activity with two buttons. Back closes
 * it and runs cancelFunc, and OK closes it and runs successFunc. It reuses the not-available
 * layout and fills the title, message and both button labels with language-switch strings.
 * showDialog logs an analytics prompt event before displaying it. The init block sets context
 * before initDialog, which creates the Dialog from that context.
 */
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

class VideoSwitchLanguageDialog(
    var activity: Activity, private val successFunc: () -> Unit,private val cancelFunc: () -> Unit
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
        // Copying the window's current attributes keeps its other fields, so only width, height
        // and gravity are replaced with screen-sized values.
        lp.copyFrom(dialog.window?.attributes)
        lp.width = ResourceUtils.getScreenWidth()

        lp.height = ResourceUtils.getScreenHeight()
        lp.gravity = Gravity.CENTER
        dialog.window?.apply {
            attributes = lp
            setBackgroundDrawableResource(R.color.black_85)
        }

        // Set to non-closeable / cancelable
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Set view
        val titleTV = view.findViewById<TextView>(R.id.tv_title)
        val contentTV = view.findViewById<TextView>(R.id.tv_content)
        // Here the layout's back button stays visible and gets its own label, serving as the
        // cancel path.
        val backBtn = view.findViewById<Button>(R.id.btn_back)
        val okBtn = view.findViewById<Button>(R.id.btn_ok)

        // Set views content
        titleTV.text = ResourceUtils.getString(R.string.video_offshelf_not_support_language_error_dialog_title)
        contentTV.text = ResourceUtils.getString(R.string.video_offshelf_not_support_language_error_dialog_msg)
        backBtn.text = ResourceUtils.getString(R.string.video_offshelf_not_support_language_error_dialog_back)
        okBtn.text = ResourceUtils.getString(R.string.video_offshelf_not_support_language_error_dialog_confirm)

        // Set onclick listeners for view click
        backBtn.setOnClickListener {
            // Closing comes before the callback, so any screen change the callback makes happens
            // after this dialog is gone.
            closeDialog()
            cancelFunc.invoke()
        }
        okBtn.setOnClickListener {

            closeDialog()
            // Call the success function
            successFunc.invoke()
        }
    }

    /**
     * Show dialog
     */
    override fun showDialog() {
        // Show only when the dialog exists, is not showing and the context is not finishing
        if (dialog != null && !dialog.isShowing && !context.isFinishing) {
            // Analytics: content language switch prompt
            AnalyticsLogging.logAnalyticsEvent(
                ViuFAEngagementEvent.UserPromptPopup(event_label = "content language switch")
            )
            // The analytics event is logged only when the guard passes, so calls on an already
            // showing dialog or a finishing activity log nothing.
            dialog.show()
        }
    }


    init {
        // Initialize values
        context = activity

        initDialog()
    }
}
