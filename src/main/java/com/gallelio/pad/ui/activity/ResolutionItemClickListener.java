/*
 * Handles taps in the download resolution list, where each zero-based row position maps to a
 * one-based resolution code (position 2 becomes code 3). A tap on the row that is already chosen
 * does nothing. Any other tap first sends a button-click tracking event for codes 1 to 4. It then
 * either stores the new code and refreshes the activity's list and summary text, or, when that row
 * is not enabled, offers an upgrade dialog. The activity's enabledFlags, resolutionNames and
 * resolutionAdapter are all indexed by the same row position.
 */
package com.gallelio.pad.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.DownloadResolutionManager;
import unnamed.PremiumUpgradeListener;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;

public final class ResolutionItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Owning screen whose lists and views this listener reads and updates.
     */
    public final DownloadSettingsActivity activity;

    public ResolutionItemClickListener(DownloadSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadResolutionManager manager = DownloadResolutionManager.INSTANCE;
        // Position 1 matches a stored code of 2, so a tap on the current row skips tracking as
        // well as any change.
        if (position != manager.getDownloadResolution() - 1) {
            int resolution = position + 1;
            String label = null;
            // Only codes 1 to 4 have a label; a larger position leaves label null, so no event is
            // sent, but the enabled check below still runs.
            switch (resolution) {
                case 1:
                    label = "Download 240";
                    break;
                case 2:
                    label = "Download 480";
                    break;
                case 3:
                    label = "Download 720";
                    break;
                case 4:
                    label = "Download 1080";
                    break;
            }
            if (label != null) {
                TrackingDimensions2.createEventFacade().event_buttonClick(Screen.DOWNLOAD_SETTINGS, label);
            }
            // A true flag lets the row be chosen directly; the same position then picks the
            // display name shown in resolutionText.
            if ((Boolean) activity.enabledFlags.get(position)) {
                manager.setDownloadResolution(resolution);
                activity.resolutionAdapter.notifyDataSetChanged();
                activity.resolutionText.setText((CharSequence) activity.resolutionNames.get(position));
                return;
            }
            // A disabled row leaves the stored resolution unchanged; confirming hands this
            // listener to PremiumUpgradeListener.
            new ViuDialog.Builder(activity)
                    .setLevelUpgrade(true)
                    .setContent(ResourceUtils.getString(R.string.download_premium_resolution_alert_desc))
                    .setCancelButtonText(ResourceUtils.getString(R.string.later))
                    .setConfirmButtonText(ResourceUtils.getString(R.string.upgrade_now))
                    .setConfirmListener(new PremiumUpgradeListener(this))
                    .build().showDialog();
        }
    }

}
