/*
 * Click handler that, when no user is logged in, builds an intent for CommonNavGraphActivity with
 * destination ul_nav_graph, records a login trigger point for event types 1 to 3, and hands the
 * intent to LoginLauncher.startLogin and ResourceUtils.startIntent. On tablets it first calls
 * toTranslatePage on the stored activity, and it always dismisses the dialog at the end.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.obmemex.media.data.tracking.client.viu.Screen;

public final class NavigateClickListener implements View.OnClickListener {

    public final AppBaseActivity activity;
    public final int eventType;
    public final String eventLabel;
    public final Dialog dialog;

    public NavigateClickListener(AppBaseActivity appBaseActivity, int i, String str, Dialog dialog) {
        this.activity = appBaseActivity;
        this.eventType = i;
        this.eventLabel = str;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (DeviceUtils.isTablet()) {
            this.activity.toTranslatePage();
        }

        // When a user is logged in, only the tablet step above and the dialog dismissal run.
        if (!BaseApplication.userLoggedIn) {
            // The current activity is looked up separately from the stored one and may be null; it
            // decides which screen the event is logged against.
            AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
            // On tablets this is a second toTranslatePage call, which lands on the same object
            // when the current activity is the stored one.
            if (!(activity == null || !DeviceUtils.isTablet())) {
                activity.toTranslatePage();
            }
            Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
            intent.putExtra("destination_extra", "ul_nav_graph");
            // Types 1, 2 and 3 add the label, then log HOME when the current activity is the
            // registered main activity class, otherwise DOWNLOAD, BOOKMARK or HISTORY
            // respectively. For example, type 2 from any other activity logs BOOKMARK. Other types
            // add no label and log nothing.
            if (this.eventType == 1) {
                intent.putExtra("eventLabel", this.eventLabel);
                // Classes are compared by name, so a subclass of the main activity logs the screen
                // for its type, not HOME.
                if (activity != null && activity.getClass().getName().equals(ActivityRegistry.INSTANCE.mainActivityClz.getName())) {
                    AnalyticsEvents.logTriggerPointLogin(Screen.HOME.getValue(), this.eventLabel);
                } else {
                    AnalyticsEvents.logTriggerPointLogin(Screen.DOWNLOAD.getValue(), this.eventLabel);
                }
            } else if (this.eventType == 2) {
                intent.putExtra("eventLabel", this.eventLabel);
                if (activity != null && activity.getClass().getName().equals(ActivityRegistry.INSTANCE.mainActivityClz.getName())) {
                    AnalyticsEvents.logTriggerPointLogin(Screen.HOME.getValue(), this.eventLabel);
                } else {
                    AnalyticsEvents.logTriggerPointLogin(Screen.BOOKMARK.getValue(), this.eventLabel);
                }
            } else if (this.eventType == 3) {
                intent.putExtra("eventLabel", this.eventLabel);
                if (activity != null && activity.getClass().getName().equals(ActivityRegistry.INSTANCE.mainActivityClz.getName())) {
                    AnalyticsEvents.logTriggerPointLogin(Screen.HOME.getValue(), this.eventLabel);
                } else {
                    AnalyticsEvents.logTriggerPointLogin(Screen.HISTORY.getValue(), this.eventLabel);
                }
            }
            LoginLauncher.startLogin(intent);
            ResourceUtils.startIntent(intent);
        }
        // Runs whether or not login was started.
        this.dialog.dismiss();
    }
}
