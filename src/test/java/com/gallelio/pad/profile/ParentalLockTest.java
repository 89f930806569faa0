/*
 * Drives the parental-lock dialogs over a bare Robolectric activity. dialogView() idles and
 * returns the newest dialog's decor view, runStepAnimation() plays the step slides to their end,
 * and enter() types a PIN and presses confirm. The setting test first confirms with a different
 * PIN and checks that nothing is stored, then enters the same PIN twice and expects result 100 and
 * the stored PIN. The checking test expects a wrong PIN to give a warning, a cleared field and no
 * result, and the right one to give 110 and close the dialog. Each test stores its own starting
 * PIN first.
 */
package com.gallelio.pad.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.dratatix.tv.lib.function.parentallock.ParentalLockCheckHelper;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswCheckDialog;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswSetDialog;
import com.dratatix.tv.lib.function.parentallock.ParentalLockUtil;
import com.dratatix.tv.lib.function.parentallock.PasswordView;
import com.gallelio.pad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApplication;

/** A parental PIN is set in two steps; a wrong PIN is refused and the right one accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ParentalLockTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own host activity and
     * an empty results list.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects each result code that the dialog listeners report.
     */
    private final List<Integer> results = new ArrayList<>();

    private static View dialogView() {
        // Idling first lets the posted show of the dialog run before the newest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Plays the step views' slide animations to their end, as the screen's frames would. */
    private static void runStepAnimation(View root) {
        for (int id : new int[]{R.id.ll_step_1, R.id.ll_step_2}) {
            Animation animation = root.findViewById(id).getAnimation();
            if (animation != null) {
                // The first call starts the animation at now, and the second goes 1 ms past its
                // duration, so it ends and its end handling runs; the idle then runs whatever that
                // handling posted.
                long now = AnimationUtils.currentAnimationTimeMillis();
                animation.getTransformation(now, new Transformation());
                animation.getTransformation(now + animation.getDuration() + 1, new Transformation());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(View root, int pswId, String pin) {
        ((PasswordView) root.findViewById(pswId)).setText(pin);
        root.findViewById(R.id.tv_conform_btn).performClick();
    }

    @Test
    public void pinIsStoredOnlyWhenEnteredTheSameTwice() {
        // Clears the stored PIN so that the dialog starts with none set.
        ParentalLockUtil.setPassWord("");
        ParentalLockPswSetDialog dialog = new ParentalLockPswSetDialog();
        dialog.setOnParentalLockPswSetResultListener(results::add);
        dialog.showDialog(host);
        View root = dialogView();

        enter(root, R.id.psw_view_1, "1234");
        runStepAnimation(root);
        enter(root, R.id.psw_view_2, "4321");
        // a different confirmation goes back to the first step and stores nothing
        assertEquals(View.VISIBLE, ((TextView) root.findViewById(R.id.tv_warning)).getVisibility());
        // The stored PIN is still empty after the mismatch.
        assertEquals("", ParentalLockUtil.getPassWord());
        runStepAnimation(root);

        enter(root, R.id.psw_view_1, "1234");
        runStepAnimation(root);
        enter(root, R.id.psw_view_2, "1234");

        // The listener fires once, with 100, only after the matching pair.
        assertEquals(List.of(100), results);
        assertEquals("1234", ParentalLockUtil.getPassWord());
    }

    @Test
    public void wrongPinIsRefusedAndTheRightOneAccepted() {
        // Stores the PIN that the dialog will check against.
        ParentalLockUtil.setPassWord("2468");
        ParentalLockPswCheckDialog dialog = new ParentalLockPswCheckDialog();
        dialog.setOnParentalLockPswCheckResultListener(results::add);
        dialog.showDialog(host, ParentalLockCheckHelper.PIN_CODE_CHECK_NORMAL);
        View root = dialogView();

        enter(root, R.id.psw_view, "1111");
        assertTrue(results.isEmpty());
        TextView warning = root.findViewById(R.id.tv_warning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(host.getString(R.string.parental_lock_alert_pin_passcode_error), warning.getText().toString());
        // After a wrong PIN the field is emptied, ready for the next try.
        assertEquals("", ((PasswordView) root.findViewById(R.id.psw_view)).getPassword());

        enter(root, R.id.psw_view, "2468");
        assertEquals(List.of(110), results);
        // After the right PIN the listener gets 110 and the dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
