/*
 * Reacts to the series-update notification switch. It shows a toast, saves the state under
 * "is_notification_collect", posts an on or off event to the "User_Notification" channel and
 * records a toggle-tracking event. Both branches then pass the new state as the "new_video_status"
 * attribute for the current Braze user.
 */
package unnamed;

import android.widget.CompoundButton;

import com.braze.Braze;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.user_center_set_notify_collect_opened));
            PreferenceStore.put("is_notification_collect", true);
            EventBus2.channel("User_Notification").post(new NotificationCollectOnEvent());
            // The tracked value is the text "On" or "Off", matching isChecked.
            TrackingDimensions2.createEventFacade().event_toggleSwitch(Screen.Notification_Settings, "Profile", "Series Update Notification", "On");
        } else {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.user_center_set_notify_collect_closed));
            PreferenceStore.put("is_notification_collect", false);
            EventBus2.channel("User_Notification").post(new NotificationCollectOffEvent());
            TrackingDimensions2.createEventFacade().event_toggleSwitch(Screen.Notification_Settings, "Profile", "Series Update Notification", "Off");
        }
        Boolean enabled = isChecked;
        Braze.Companion companion = Braze.Companion;
        BaseApplication baseApplication = BaseApplication.instance;
        // BaseApplication.instance must be set before the switch changes, otherwise this throws a
        // NullPointerException.
        baseApplication.getClass();
        Braze braze = companion.getInstance(baseApplication);
        UserAttributeUpdate attributeUpdate = new UserAttributeUpdate("new_video_status", enabled);
        braze.getCurrentUser(attributeUpdate);
    }
}
