package com.gallelio.pad.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dratatix.tv.lib.function.parentallock.NewParentalLockVODActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswCheckActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswSetActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockUtil;
import com.dratatix.tv.lib.function.parentallock.PasswordView;
import com.gallelio.pad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.BaseApplication;
import unnamed.ContentWindowState;
import unnamed.FeatureGate;

/** A parental PIN is set in two steps, a wrong PIN is refused and the right one unlocks a locked title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ParentalLockTest {

    @Before
    public void lockFeatureOn() {
        FeatureGate.lastLockTime = 0L;
        // the start-up settings say the parental lock exists in this area
        FeatureGate.lockExistState = true;
    }

    private static View dialogView() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Draws the dialog twice around the step animation, so the step change completes. */
    private static void runStepAnimation(View root) {
        Bitmap bitmap = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(View root, int pswId, String pin) {
        ((PasswordView) root.findViewById(pswId)).setText(pin);
        root.findViewById(R.id.tv_conform_btn).performClick();
    }

    @Test
    public void pinIsSetInTwoStepsAndTurnsTheLockOn() {
        ActivityController<ParentalLockPswSetActivity> controller = Robolectric.buildActivity(ParentalLockPswSetActivity.class).setup();
        View root = dialogView();

        enter(root, R.id.psw_view_1, "1234");
        runStepAnimation(root);
        enter(root, R.id.psw_view_2, "1234");

        Activity activity = controller.get();
        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("1234", ParentalLockUtil.getPassWord());
        assertTrue(FeatureGate.isLockState());
    }

    @Test
    public void wrongPinIsRefusedAndTheRightOneAccepted() {
        ParentalLockUtil.setPassWord("2468");
        ActivityController<ParentalLockPswCheckActivity> controller = Robolectric.buildActivity(ParentalLockPswCheckActivity.class).setup();
        View root = dialogView();

        enter(root, R.id.psw_view, "1111");
        assertFalse(controller.get().isFinishing());
        TextView warning = root.findViewById(R.id.tv_warning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(controller.get().getString(R.string.parental_lock_alert_pin_passcode_error), warning.getText().toString());

        enter(root, R.id.psw_view, "2468");
        assertTrue(controller.get().isFinishing());
        assertEquals(110, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void lockedTitleUnlocksAfterTheRightPin() {
        ParentalLockUtil.setPassWord("2468");
        unnamed.PreferenceStore.putBoolean("SP_LOCK_STATE", true);
        ContentWindowState.INSTANCE.isParentalLockLimited = true;
        Intent intent = new Intent().putExtra("intent_key_reason", 1);
        NewParentalLockVODActivity unlock = Robolectric.buildActivity(NewParentalLockVODActivity.class, intent).setup().get();

        // with a PIN set, the unlock page goes straight to the PIN check
        Intent check = shadowOf(unlock).getNextStartedActivity();
        assertEquals(ParentalLockPswCheckActivity.class.getName(), check.getComponent().getClassName());

        ActivityController<ParentalLockPswCheckActivity> checkController = Robolectric.buildActivity(ParentalLockPswCheckActivity.class, check).setup();
        enter(dialogView(), R.id.psw_view, "2468");
        shadowOf(unlock).receiveResult(check, shadowOf(checkController.get()).getResultCode(), null);

        assertTrue(unlock.isFinishing());
        assertEquals(90, shadowOf(unlock).getResultCode());
        assertEquals(1, shadowOf(unlock).getResultIntent().getIntExtra("intent_key_reason", 0));
        // the unlock is remembered for the lock's window
        assertTrue(FeatureGate.isLockWindowOpen(false));
    }
}
