/*
 * Resolves intents against the packaged manifest through Robolectric's package manager and checks
 * which activity class answers each one. It also checks the FileProvider authority. resolve pins
 * each intent to the app's package, so only the app's own components count. When nothing matches,
 * resolve fails with the intent in the message.
 */
package com.gallelio.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manifest routes the launcher, links and the app's own actions to the activities that handle them. */
@RunWith(RobolectricTestRunner.class)
public class ManifestRoutingTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private String resolve(Intent intent) {
        intent.setPackage(context.getPackageName());
        // Flags 0 adds no match filter, and the single best match comes back, so the assertions
        // compare that activity's class name.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing handles " + intent, info);
        return info.activityInfo.name;
    }

    @Test
    public void launcherOpensRouterActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        assertEquals("com.gallelio.pad.v2.presentation.RouterActivity", resolve(intent));
    }

    @Test
    public void downloadNotificationLinkOpensDeepLinkActivity() {
        // the link DownloadNotificationWorker puts on its notifications
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("viu://download_list"));
        assertEquals("com.gallelio.pad.ui.activity.entrance.ViuDeepLinkActivity", resolve(intent));
    }

    @Test
    public void appActionsOpenRouterAndDownloadList() {
        // ChangeAreaDialog relaunches the app, NoServiceDialog / MaintenanceDialog open the downloads
        assertEquals("com.gallelio.pad.v2.presentation.RouterActivity", resolve(new Intent("com.gallelio.ott.pad")));
        assertEquals("com.gallelio.pad.ui.activity.DownloadListActivity",
                resolve(new Intent("com.gallelio.ott.pad.downloadlist")));
    }

    @Test
    public void fileProviderSharesTheCameraPhoto() {
        // HeadIconActivity hands the camera app a content URI of its photo file
        File photo = new File(context.getExternalFilesDir(null), "photo.jpg");
        // getUriForFile throws IllegalArgumentException when no configured path covers the file,
        // so a changed paths file or a mismatched authority fails here.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
        assertEquals("content", uri.getScheme());
        assertEquals(context.getPackageName() + ".fileprovider", uri.getAuthority());
    }
}
