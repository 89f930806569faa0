/*
 * Shows a non-cancelable prompt whose continue button starts a login flow and whose close icon
 * only dismisses it. The constructor's action code is captured by the continue listener and handed
 * to the companion handler. That handler either posts a LoginEvent on the EventBus for
 * partner-eligible users or launches CommonNavGraphActivity with extras, and closes the dialog in
 * both cases.
 */
package com.dratatix.tv.lib.view.dialog

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.gallelio.pad.R
import org.greenrobot.eventbus.EventBus
import unnamed.BaseApplication
import unnamed.ResourceUtils
import unnamed.StringUtils2
import unnamed.LoginEvent
import unnamed.UpgradeFlowState
import unnamed.UserUtils

class TvLoginTempUserDialog(
    loginType: Int
) : BaseDialog() {

    /**
     * Initialize Dialog
     */
    private fun initDialog(
        loginType: Int
    ) {
        // Set view
        dialog = Dialog(context, R.style.dialog)
        val view =
            View.inflate(BaseApplication.appContext, R.layout.dialog_tv_login_temp_user, null)
        dialog.setContentView(view)
        // Back presses do not dismiss it, so only the two click listeners below close it.
        dialog.setCancelable(false)

        // Set click listener
        val continueBtn = view.findViewById<View>(R.id.btn_continue)
        val closeIV = view.findViewById<View>(R.id.iv_close)

        // Inside this listener `this` is the dialog instance, which the handler needs so it can
        // close it afterwards.
        continueBtn.setOnClickListener {
            handleContinueClick(loginType, this, it)
        }

        closeIV.setOnClickListener {
            closeDialog()
        }
    }

    /**
     * context must be set before initDialog runs, because initDialog builds the Dialog from it.
     */
    init {
        context = BaseApplication.activeFragment
        initDialog(loginType)
    }

    companion object {
        // Define the constants
        const val ACTION_LOGIN_TO_TV_LOGIN = 3
        const val ACTION_LOGIN_TO_TV_UPGRADE = 7
        const val ACTION_LOGIN_TO_BIND_TV_CODE = 5

        const val CONNECT_TV_ENJOY_TV_ACCESS_LABEL = "CONNECT_TV_ENJOY_TV_ACCESS"

        /**
         * Handle Continued Click
         */
        private fun handleContinueClick(action: Int, dialog: TvLoginTempUserDialog, view: View) {
            // Pass the TV pin code along only when binding a TV code
            val pinCode = if (action == ACTION_LOGIN_TO_BIND_TV_CODE && !StringUtils2.isEmpty(
                    UpgradeFlowState.INSTANCE.TV_PIN_CODE
                )
            ) UpgradeFlowState.INSTANCE.TV_PIN_CODE else null

            // pinCode is non-null only for ACTION_LOGIN_TO_BIND_TV_CODE with a stored code; for
            // example, action 7 sends null even when a code is held.
            if (UserUtils.isPartnerUserEligible()) {
                EventBus.getDefault()
                    .post(LoginEvent(action, CONNECT_TV_ENJOY_TV_ACCESS_LABEL, pinCode))
            } else {
                val intent = Intent(
                    BaseApplication.appContext, CommonNavGraphActivity::class.java
                )
                // The receiving activity reads these string keys; the "code" extra may be null.
                intent.putExtra("destination_extra", "ul_nav_graph")
                intent.putExtra("eventLabel", CONNECT_TV_ENJOY_TV_ACCESS_LABEL)
                intent.putExtra("action", action)
                intent.putExtra("login_referrer", "ul_complete_register")
                intent.putExtra("code", pinCode)
                ResourceUtils.startActivity(intent)
            }

            // Both branches reach this, so the prompt closes whether the event or the activity
            // takes over.
            dialog.closeDialog()
        }
    }
}
