package com.gallelio.pad.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.view.dialog.MaintenanceDialog;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.BaseApplication;

/**
 * While the service is under maintenance the dialog covers the screen over the current activity,
 * stays up, and its download-list button opens the offline downloads (marked as opened from the
 * no-service state).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaintenanceDialogTest {
    @Test
    public void theDialogShowsTheMessageAndOpensTheDownloadList() {
        Application app = ApplicationProvider.getApplicationContext();
        // As the application and the tracking application do at start.
        ContextFactory.setContext(app);
        BaseApplication.platformFlagLabel = "pad";
        Intent start = new Intent(app, UsageTermsActivity.class).putExtra("terms_type", 6);
        Robolectric.buildActivity(UsageTermsActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();

        MaintenanceDialog dialog = new MaintenanceDialog();
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.dialog.findViewById(R.id.maintenance_dialog_download_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.gallelio.ott.pad.downloadlist", opened.getAction());
        assertTrue(opened.getBooleanExtra("is_no_service", false));
        assertTrue(dialog.isShowing());
    }
}
