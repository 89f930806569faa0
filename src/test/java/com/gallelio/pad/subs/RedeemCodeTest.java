package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.VipRedeemCodeTask;

/** A redeem code checked as the redeem link does (VipRedeemCodeTask) against the stand-in's codes. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aKnownCodeIsAccepted_andAnUnknownOneRefused() throws Exception {
        backend.guestToken();
        BackendRule.Recorder handler = new BackendRule.Recorder();

        new VipRedeemCodeTask(handler, "GIFT-PREMIUM-2026").run();
        Message accepted = handler.next();
        assertEquals(1000018, accepted.what);
        assertEquals("0", accepted.obj);

        new VipRedeemCodeTask(handler, "NO-SUCH-CODE").run();
        Message refused = handler.next();
        assertEquals(1000018, refused.what);
        assertEquals("AC002", refused.obj);
    }
}
