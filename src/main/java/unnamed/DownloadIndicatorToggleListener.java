/*
 * Logs each switch change as a tracking event and stores the new value under the
 * show_download_progress_indicator preference.
 */
package unnamed;

import android.widget.CompoundButton;

import com.obmemex.media.data.tracking.client.viu.Screen;

public final class DownloadIndicatorToggleListener
implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        if (bl) {
            TrackingDimensions2.createEventFacade().event_toggleSwitch(Screen.DOWNLOAD_SETTINGS, "Profile", "Show Download Progress Indicator", "On");
            PreferenceStore.putBoolean("show_download_progress_indicator", true);
        } else {
            TrackingDimensions2.createEventFacade().event_toggleSwitch(Screen.DOWNLOAD_SETTINGS, "Profile", "Show Download Progress Indicator", "Off");
            PreferenceStore.putBoolean("show_download_progress_indicator", false);
            // Only turning the switch off also removes the floating ball through the download
            // manager singleton.
            DownloadSphereManager.getInstance().removeFloatBall();
        }
    }
}
