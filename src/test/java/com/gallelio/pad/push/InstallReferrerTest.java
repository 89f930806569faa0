/*
 * Sends the store's install-referrer broadcast to the application context and checks that the
 * stats library then returns the same referrer string. Delivery depends on the broadcast being
 * routed to a receiver and on the main looper being run.
 */
package com.gallelio.pad.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sysato.stat.QxStatLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The store's install-referrer broadcast reaches the manifest's receiver, which keeps the referrer. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void theInstallBroadcastKeepsTheReferrer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=store&utm_campaign=launch"));
        // Robolectric queues broadcasts on the main looper; idling it delivers this one to the
        // receiver before the referrer is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=store&utm_campaign=launch", QxStatLib.getInstallReferrer(context));
    }
}
