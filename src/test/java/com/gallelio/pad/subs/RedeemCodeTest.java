package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.ui.activity.vip.RedeemTransferActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityRegistry;
import unnamed.AppBaseActivity;
import unnamed.VipRedeemCodeTask;

/**
 * A redeem code checked as the home screen's redeem link does (VipRedeemCodeTask) against the
 * stand-in's codes: a known one opens the redeem transfer screen, an unknown one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aKnownCodeIsAccepted_andAnUnknownOneRefused() throws Exception {
        backend.guestToken();
        ActivityRegistry.INSTANCE.redeemTransferActivityClz = RedeemTransferActivity.class;
        AppBaseActivity home = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        Application app = ApplicationProvider.getApplicationContext();
        BackendRule.Recorder handler = new BackendRule.Recorder();

        new VipRedeemCodeTask(handler, "GIFT-PREMIUM-2026").run();
        Message accepted = handler.next();
        assertEquals(1000018, accepted.what);
        assertEquals("0", accepted.obj);
        Intent toTransfer = shadowOf(app).getNextStartedActivity();
        if (toTransfer == null) {
            toTransfer = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(RedeemTransferActivity.class.getName(), toTransfer.getComponent().getClassName());
        assertEquals("GIFT-PREMIUM-2026", toTransfer.getStringExtra("code"));

        new VipRedeemCodeTask(handler, "NO-SUCH-CODE").run();
        Message refused = handler.next();
        assertEquals(1000018, refused.what);
        assertEquals("AC002", refused.obj);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
