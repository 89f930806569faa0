/*
 * Runs the SubscriptionSyncer status check against the backend rule's server, with a signed-in
 * demo viewer whose plan the store holds as Premium_HK. Each test reads the first message the
 * syncer posts to a recording handler. A valid token must show the viewer as premium afterwards. A
 * token replaced with "stale" must leave the viewer not premium.
 */
package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SubscriptionSyncer;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;

/** The status check the home screen runs on a user change (SubscriptionSyncer), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionStatusTest {
    @Rule
    public final BackendRule backend = new BackendRule();


    @Test
    public void aPlanTheServerHoldsAsPremiumIsShownAsPremium() throws Exception {
        // Signs in first so UpgradeFlowState holds the token that the sync sends.
        backend.signInDemo();
        backend.server.store.setPlan("demo@example.com", "Premium_HK");
        // The local plan is still free at this point: setting the server's plan alone changes
        // nothing on the device until a sync.
        assertFalse(UserUtils.isPremiumOrAbove());

        BackendRule.Recorder handler = new BackendRule.Recorder();
        new SubscriptionSyncer(handler).sync();

        // The test expects message code 10041 when the server accepts the token, and the plan is
        // then read from the user utilities as "premium".
        assertEquals(10041, handler.next().what);
        assertTrue(UserUtils.isPremiumOrAbove());
        assertEquals("premium", UserUtils.getUserPlan());
    }

    @Test
    public void aRefusedTokenLeavesThePlanAsItWas() throws Exception {
        backend.signInDemo();
        backend.server.store.setPlan("demo@example.com", "Premium_HK");
        // Overwrites the signed-in token after sign-in, so the server cannot match it to the
        // viewer whose plan it holds.
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "stale";

        BackendRule.Recorder handler = new BackendRule.Recorder();
        new SubscriptionSyncer(handler).sync();

        // A refused token posts 10042 instead.
        assertEquals(10042, handler.next().what);
        assertFalse(UserUtils.isPremiumOrAbove());
    }
}
