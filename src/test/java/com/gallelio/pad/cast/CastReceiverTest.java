package com.gallelio.pad.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.function.bigscreen.CastOptionsProvider;
import com.dratatix.tv.lib.function.bigscreen.ExpandedControlsActivity;
import com.gallelio.pad.R;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseApplication;

/**
 * The cast options the manifest hands the cast framework name the receiver of the app's setting
 * (a receiver id the framework accepts: it refuses to start with any other) and open the app's
 * expanded controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CastReceiverTest {

    @Test
    public void castOptionsNameTheSettingsReceiver() {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        CastOptions options = new CastOptionsProvider().getCastOptions(app);

        assertEquals(app.getString(R.string.chromecast_app_id), options.getReceiverApplicationId());
        assertTrue(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()).contains(options.getReceiverApplicationId()));
        assertEquals(ExpandedControlsActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
    }
}
