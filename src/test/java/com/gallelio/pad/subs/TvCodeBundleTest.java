/*
 * Checks the TV welcome screen's activate button through to the subscription page. Clicking the
 * button records the TV_CODE campaign in the shared UpgradeFlowState and finishes the welcome
 * screen. The started intent builds the bundle transfer activity, which must forward to the
 * subscription page with pay type 10. Setup and teardown both clear that shared singleton, so a
 * campaign name never carries from one test to another.
 */
package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.vip.SubscriptionActivity;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingWelcomeActivity;
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.BaseApplication;
import unnamed.UpgradeFlowState;

/**
 * The TV welcome's activate button: the bundle transfer screen takes the TV code campaign and opens
 * the subscription page for it (pay type 10).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TvCodeBundleTest {
    @Before
    public void setUp() {
        // The application's tracking context, as the app's activity-lifecycle listener sets it.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        // UpgradeFlowState is a process-wide singleton; clearing it first means the TV_CODE
        // asserted later was set by this click.
        UpgradeFlowState.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        // Drops the static reference to the last visible activity so it does not outlive this
        // test.
        BaseApplication.visibleActivity = null;
        UpgradeFlowState.INSTANCE.clear();
    }

    @Test
    public void activatingOpensTheSubscriptionPageForTheTvCode() {
        TvOnBoardingWelcomeActivity welcome = Robolectric.buildActivity(TvOnBoardingWelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_active).performClick();
        assertEquals("TV_CODE", UpgradeFlowState.INSTANCE.campaign_name);
        // The welcome screen closes itself as it hands over to the transfer screen.
        assertTrue(welcome.isFinishing());
        Intent toTransfer = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ViuBundleTransferActivity.class.getName(), toTransfer.getComponent().getClassName());

        ViuBundleTransferActivity transfer = Robolectric.buildActivity(ViuBundleTransferActivity.class, toTransfer).setup().get();
        // The transfer screen forwards with startActivityForResult during setup, so the intent is
        // read as a for-result start.
        Intent toPage = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(SubscriptionActivity.class.getName(), toPage.getComponent().getClassName());
        // The default of 0 makes a missing pay_type extra fail the assertion instead of matching.
        assertEquals(10, toPage.getIntExtra("pay_type", 0));
    }
}
