/*
 * Routes a tap on the login/register entry by login state. Logged-out users go to web login
 * labelled HOME_LOGIN_REGISTER, and the same label is logged as a login trigger from the home
 * screen. Logged-in users open the user info screen, except user type 6, which takes the partner
 * branch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.ui.activity.UserInfoActivity;
import com.gallelio.pad.ui.activity.web.WebLoginActivity;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final UserMenuFragment owner;

    public LoginRegisterClickListener(UserMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (BaseApplication.userLoggedIn) {
            // User type 6 branches by partner eligibility. Eligible partners post a LoginEvent;
            // others open web login with the ul_complete_register referrer.
            if (UserUtils.getUserType() == 6) {
                if (UserUtils.isPartnerUserEligible()) {
                    // The event carries -1 and two nulls and is delivered to subscribers
                    // registered on the default EventBus.
                    EventBus.getDefault().post(new LoginEvent(-1, null, null));
                } else {
                    Intent intent = new Intent(BaseApplication.appContext, WebLoginActivity.class);
                    intent.putExtra("login_referrer", "ul_complete_register");
                    ResourceUtils.startActivity(intent);
                }
            } else {
                ResourceUtils.startActivity(UserInfoActivity.class);
            }
        } else {
            Intent intent = new Intent(BaseApplication.appContext, WebLoginActivity.class);
            intent.putExtra("eventLabel", "HOME_LOGIN_REGISTER");
            ResourceUtils.startActivity(intent);
            AnalyticsEvents.logTriggerPointLogin(Screen.HOME.getValue(), "HOME_LOGIN_REGISTER");
        }
        // Every branch reaches this line, so the drawer closes whichever screen or event was
        // triggered.
        owner.closeDrawer();
    }
}
