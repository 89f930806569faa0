/*
 * Routes the user onward after a web login, choosing the next screen from the inherited action
 * code and the campaign name in the shared UpgradeFlowState. A successful login selects the
 * profile tab on the main activity, but only for deeplink logins. A cancelled login reopens a pay
 * page for actions 1 and 6. A data refresh maps each action from 1 to 7 to a pay page, a VIP
 * transfer, TV login, TV pin binding or a handler message. When navigation finishes, a pending SSO
 * startup step is resumed.
 */
package unnamed

import android.content.Intent
import android.os.Message
import androidx.lifecycle.SavedStateHandle
import com.gallelio.pad.R
import com.gallelio.pad.ui.activity.TvLoginActivity
import com.gallelio.pad.ui.activity.vip.VipTransferActivity
import com.gallelio.pad.v2.presentation.home.MainActivity

class ActivityRedirectViewModel(savedStateHandle: SavedStateHandle) : WebLoginViewModel(savedStateHandle) {
    override fun notifyLoginSuccess() {
        if (isDeeplink) {
            // The active object must be a MainActivity or null; when it is null, the tab stays
            // unchanged.
            val mainActivity = BaseApplication.activeFragment as MainActivity?
            if (mainActivity != null) {
                mainActivity.getViuBottomNavBar().bottomNav.setSelectedItemId(R.id.profile_menu_nav_graph)
            }
        }
    }

    override fun notifyLoginCancelled() {
        // Inside the appredeem campaign, cancelling action 1 opens no pay page. The campaign name
        // is then cleared, so later flows no longer see it.
        if (action == 1 && "appredeem" != UpgradeFlowState.INSTANCE.campaign_name) {
            PayPageLauncher.openPayPage(requestUserLevel)
        }
        if (action == 6) {
            PayPageLauncher.openPayPage()
        }
        if ("appredeem" == UpgradeFlowState.INSTANCE.campaign_name) {
            UpgradeFlowState.INSTANCE.campaign_name = ""
        }
    }

    override fun notifyNavigationDone() {
        if (BaseApplication.isNotificationsEnabled) {
            // A pending SSO task resumes only when notifications are enabled. the current step is
            // cleared before the task starts.
            val startupTaskBase = StartupManager.findStep("sso login")
            if (startupTaskBase is SsoLoginTask) {
                StartupManager.current = null
                startupTaskBase.start()
            }
        }
    }

    override fun notifyDataRefreshed() {
        if (action == 1) {
            if ("appredeem" == UpgradeFlowState.INSTANCE.campaign_name) {
                ResourceUtils.openActivity(VipTransferActivity::class.java)
            } else {
                PayPageLauncher.openPayPage(requestUserLevel)
            }
        } else if (action == 2) {
            PayPageLauncher.open()
        } else if (action == 3) {
            ResourceUtils.openActivity(TvLoginActivity::class.java)
        } else if (action == 4) {
            val intent = Intent(BaseApplication.instance, VipTransferActivity::class.java)
            intent.putExtra("pay_type", 9)
            ResourceUtils.openIntent(intent)
        } else if (action == 5) {
            if (BaseApplication.userLoggedIn) {
                val activity = BaseApplication.activeFragment
                val pinCode = code
                // An empty pin code ends the refresh without binding anything.
                if (StringUtils2.isEmpty(pinCode)) {
                    return
                }
                TvPinBinder((activity as MainActivity?)?.uiHandler).bindPinCode(pinCode)
            }
        } else if (action == 6) {
            PayPageLauncher.open()
        } else if (action == 7) {
            val upgradeUserId = UpgradeFlowState.INSTANCE.TV_UPGRADE_USER_ID
            // The pay page opens only when the stored TV upgrade user id equals the current user
            // id as text. Otherwise message 11006 goes to the main activity's handler, and a
            // missing activity or handler means nothing is sent.
            if (upgradeUserId != null && upgradeUserId.equals(UserUtils.getUserId().toString())) {
                PayPageLauncher.open()
            } else {
                val mainActivity = BaseApplication.activeFragment as MainActivity?
                if (mainActivity != null) {
                    val handler = mainActivity.uiHandler ?: return
                    val message = Message.obtain()
                    message.what = 11006
                    message.obj = null
                    handler.sendMessage(message)
                }
            }
        }
    }
}
