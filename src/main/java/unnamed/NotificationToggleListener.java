package unnamed;

import android.widget.CompoundButton;

import com.braze.Braze;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

/**
 * Each toggle shows a toast, stores "is_notification_collect", posts an event on
 * "User_Notification", records a tracking event and sets a Braze user attribute.
 */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            String string = ResourceUtils.getString(R.string.user_center_set_notify_collect_opened);
            ResourceUtils.showToast(string);
            // The preference is written before the event is posted, so subscribers reading the
            // store see the new value.
            PreferenceStore.put("is_notification_collect", true);
            EventBus2.channel("User_Notification").post(new NotificationCollectOnEvent());
            Screen screen = Screen.Notification_Settings;
            TrackingDimensions2.createEventFacade().event_toggleSwitch(screen, "Profile", "Series Update Notification", "On");
        } else {
            String string3 = ResourceUtils.getString(R.string.user_center_set_notify_collect_closed);
            ResourceUtils.showToast(string3);
            PreferenceStore.put("is_notification_collect", false);
            EventBus2.channel("User_Notification").post(new NotificationCollectOffEvent());
            Screen screen = Screen.Notification_Settings;
            TrackingDimensions2.createEventFacade().event_toggleSwitch(screen, "Profile", "Series Update Notification", "Off");
        }
        Boolean bool = isChecked;
        Braze.Companion companion = Braze.Companion;
        BaseApplication baseApplication = BaseApplication.instance;
        // Fails fast with NullPointerException if the application instance is not set.
        baseApplication.getClass();
        Braze braze = companion.getInstance(baseApplication);
        String str = "new_video_status";
        UserAttributeUpdate attributeUpdate = new UserAttributeUpdate(str, bool);
        // Both branches end here, so "new_video_status" always mirrors the switch state.
        braze.getCurrentUser(attributeUpdate);
    }
}
