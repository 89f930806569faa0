/*
 * Checks the parental-lock unlock path end to end under Robolectric. It stores a PIN and switches
 * the lock on. It then builds the VOD lock gate with the compulsory extra and expects the gate to
 * start the PIN check screen. It rebuilds that screen from the very intent the gate started, types
 * the same PIN into its dialog and confirms. The check screen must finish with 110. That 110 is
 * then handed back to the gate, which must finish with 90, so the two activities are linked only
 * through the captured intent and the result code.
 */
package com.gallelio.pad.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratatix.tv.lib.function.parentallock.NewParentalLockVODActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswCheckActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockUtil;
import com.dratatix.tv.lib.function.parentallock.PasswordView;
import com.gallelio.pad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseApplication;
import unnamed.PreferenceStore;

/** A locked title asks for the PIN; the right PIN unlocks it (result 90 to the player). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ParentalUnlockTest {
    @Test
    public void theRightPinUnlocksALockedTitle() {
        // as the PIN set page leaves it: the PIN stored and the lock on
        ParentalLockUtil.setPassWord("2468");
        // The gate reads this flag together with the stored PIN, so both must be set before the
        // gate is built.
        PreferenceStore.putBoolean("SP_LOCK_STATE", true);
        NewParentalLockVODActivity gate = Robolectric.buildActivity(NewParentalLockVODActivity.class,
                new Intent().putExtra("intent_key_parental_lock_compulsory", true)).setup().get();
        // Robolectric records activity starts instead of launching them, so the gate's request for
        // the PIN screen is read back here.
        Intent asked = shadowOf(gate).getNextStartedActivity();
        assertEquals(ParentalLockPswCheckActivity.class.getName(), asked.getComponent().getClassName());

        ParentalLockPswCheckActivity check = Robolectric.buildActivity(ParentalLockPswCheckActivity.class, asked).setup().get();
        // Lets the check screen run its posted work so that its PIN dialog exists before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((PasswordView) root.findViewById(R.id.psw_view)).setText("2468");
        // Confirming compares the typed text with the stored "2468"; the next idle lets the
        // click's result and finish take effect.
        root.findViewById(R.id.tv_conform_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.isFinishing());
        assertEquals(110, shadowOf(check).getResultCode());

        // Delivers the check screen's 110 to the gate as onActivityResult would.
        shadowOf(gate).receiveResult(asked, 110, null);
        assertEquals(90, shadowOf(gate).getResultCode());
        assertTrue(gate.isFinishing());
    }
}
