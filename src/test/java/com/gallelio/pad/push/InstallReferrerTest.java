package com.gallelio.pad.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.media.data.tracking.TrackingConfiguration;
import com.obmemex.media.data.tracking.utils.ContextFactory;
import com.sysato.stat.QxStatLib;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.LinkedList;

/** The store's install-referrer broadcast reaches the manifest's receiver, which keeps the referrer. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void theInstallBroadcastKeepsTheReferrer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The tracker as the application starts it (its other receiver records an installation event).
        ContextFactory.setContext(context);
        TrackingConfiguration.getInstance().initTracker(context, new JSONObject()
                .put("AMA_APP_ID", "app-1").put("GA_PROPERTY_ID", "ga-1")
                .put("COGNITO_IDENTITY_POOL_ID", "pool-1"), new LinkedList<>());
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=store&utm_campaign=launch"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=store&utm_campaign=launch", QxStatLib.getInstallReferrer(context));
    }
}
