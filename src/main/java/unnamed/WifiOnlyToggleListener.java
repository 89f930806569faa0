package unnamed;

import android.widget.CompoundButton;

import com.obmemex.media.data.tracking.client.viu.Screen;

/**
 * The download settings' Wi-Fi-only switch: logs the toggle and stores "is_download_in_wifi",
 * which DownloadSettings reads before each download.
 */
public final class WifiOnlyToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        TrackingDimensions2.createEventFacade().event_toggleSwitch(Screen.DOWNLOAD_SETTINGS, "Profile", "Download via Wi-Fi Only", checked ? "On" : "Off");
        PreferenceStore.putBoolean("is_download_in_wifi", checked);
    }
}
