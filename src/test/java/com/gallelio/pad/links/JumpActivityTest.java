/*
 * Builds the jump screen under Robolectric with a Base64-encoded JSON params extra, in the form a
 * tapped push delivers, and checks which screen it starts and that it finishes. No looper is
 * idled, so the test expects the hand-off to happen within setup().
 */
package com.gallelio.pad.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.entrance.JumpActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.Base64Util;
import unnamed.BaseApplication;

/** A tapped push reaches the jump screen with its parameters; a referrer of type 2 opens the product's page at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JumpActivityTest {

    @Before
    public void trackingHasItsContext() {
        // as the tracking application does when it starts
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        // Both statics are cleared so that no activity or fragment left there by an earlier test
        // is taken as the one in front.
        BaseApplication.visibleActivity = null;
        BaseApplication.activeFragment = null;
    }

    @Test
    public void aPushFromReferrerType2OpensTheProductPageAndTheJumpScreenCloses() {
        // The pid is the JSON string "123", and the started intent must carry it as the int extra
        // 123.
        String params = Base64Util.encode("{\"referrer_type\":\"2\",\"pid\":\"123\"}");
        Intent tap = new Intent(ApplicationProvider.getApplicationContext(), JumpActivity.class)
                .putExtra("params", params);

        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class, tap).setup().get();

        assertTrue(jump.isFinishing());
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DemandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(123, next.getIntExtra("product_id", -1));
    }
}
