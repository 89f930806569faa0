package com.gallelio.pad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileFragment;
import com.facebook.FacebookSdk;
import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.v2.presentation.RouterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseApplication;
import unnamed.SessionStore;
import unnamed.UpgradeFlowState;

/**
 * Sign-out from the profile tab: its Log out, then the confirm button of its dialog, logs the
 * viewer out on the backend stand-in, drops the token and returns to the router.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignOutTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void confirmingSignOutDropsTheTokenAndReturnsToTheRouter() throws Exception {
        // Sign-out signs Facebook out too; an install's Facebook SDK is set up from its manifest.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext());
        backend.signInDemo();
        SessionStore.setToken(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN);

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(BaseApplication.instance).clearNextStartedActivities();

        // The profile's Log out, as a finger taps it, then the dialog's confirm button.
        StartApp.Run run = new StartApp.Run();
        run.getControllers().add(host);
        run.tap("profile_menu_logout_btn", null);
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        Intent next = null;
        // The server calls run on the app's own threads; their replies come back to the main looper.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(BaseApplication.instance).getNextStartedActivity();
        }
        assertNotNull("nothing was started", next);
        assertEquals(RouterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(BaseApplication.userLoggedIn);
        assertEquals("", BaseApplication.lastToken);
    }
}
