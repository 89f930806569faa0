/*
 * Click handler that opens the system application-details settings screen for the messaging
 * activity's own package.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import zendesk.classic.messaging.MessagingActivity;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final MessagingActivity activity;

    public OpenAppSettingsListener(MessagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package-scheme URI carrying this app's package name selects which app the settings
        // screen shows.
        Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);
        intent.setData(uri);
        this.activity.startActivity(intent);
    }
}
