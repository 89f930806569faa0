package com.gallelio.pad.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.R;
import com.obmemex.media.data.tracking.utils.ContextFactory;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.HeadIconActivity;
import com.gallelio.pad.ui.activity.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseApplication;
import unnamed.HttpClientUtils;

/**
 * After an email sign-in, the viewer's profile opens the avatar page; a picture picked there and cropped is sent with
 * the profile, and the backend keeps it and reports it, so the profile shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AvatarUploadTest {
    @Rule
    public final BackendRule backend = new BackendRule();


    @Test
    public void anEmailViewerPicksAPicture_whichIsSentKeptAndShown() throws Exception {
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        // The viewer signs in with the email account, on the web sign-in page.
        BackendRule.signInOnTheWebPage();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.btn_edit).performClick();
        profile.findViewById(R.id.fl_user_icon).performClick();
        Intent avatarPage = shadowOf(profile).getNextStartedActivity();
        assertEquals(HeadIconActivity.class.getName(), avatarPage.getComponent().getClassName());

        // The avatar page offers its chooser; a picture is picked from the device and cropped.
        HeadIconActivity page = Robolectric.buildActivity(HeadIconActivity.class, avatarPage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_local).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        File picture = new File(page.getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.inc_edit_icon).getVisibility());
        page.findViewById(R.id.tv_headedit_submit).performClick();
        assertEquals(100, shadowOf(page).getResultCode());

        // Back on the profile, the change is sent: the backend keeps the cropped picture and reports it.
        shadowOf(profile).receiveResult(avatarPage, 100, shadowOf(page).getResultIntent());
        profile.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> BaseApplication.getUserInfo().isHasAvatar());
        byte[] sent = Files.readAllBytes(new File(BaseApplication.getUserInfo().getLocalSmallHead()).toPath());
        assertArrayEquals(sent, backend.server.store.user(10001).avatar);
        String shown = BaseApplication.getUserInfo().getNetSmallHead();
        assertTrue(shown.startsWith(backend.server.url() + "/media/avatar/10001.jpg"));
        // The reported picture is the one sent, so a profile on any device shows it.
        assertArrayEquals(sent, HttpClientUtils.fetch(shown).getStream().readAllBytes());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
