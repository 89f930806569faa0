package com.gallelio.pad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookSdk;
import com.gallelio.pad.R;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.BaseApplication;
import unnamed.PreferenceStore;

/**
 * The profile data screen shows the signed-in viewer; coming back to it after the session has
 * ended, it signs the app out (the viewer's id and token dropped) and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileSignOutTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theProfileShowsTheViewer_andSignsOutWhenTheSessionHasEnded() throws Exception {
        // Sign-out signs Facebook out too; an install's Facebook SDK is set up from its manifest.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext());
        backend.signInDemo();
        BaseApplication.getUserInfo().setNickName("Demo Viewer");
        PreferenceStore.putInt("sp_user_id", 10001);

        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        UserInfoActivity profile = controller.get();
        assertFalse(profile.isFinishing());
        assertEquals("Demo Viewer", ((EditText) profile.findViewById(R.id.et_user_name)).getText().toString());

        controller.pause();
        BaseApplication.setLoggedIn(false);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(profile.isFinishing());
        assertEquals(-1, PreferenceStore.getInt("sp_user_id", 0));
        // The viewer's record and token are gone.
        assertEquals(0, BaseApplication.getUserInfo().getUserId());
        assertEquals("", BaseApplication.lastToken);
    }
}
