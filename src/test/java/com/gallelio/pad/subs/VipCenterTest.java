package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.ui.activity.vip.VipCenterActivity;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;
import com.google.firebase.FirebaseApp;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.BaseApplication;
import unnamed.HttpClientUtils;

/**
 * The VIP center shows the signed-in viewer's plan and the plans the stand-in sells. Its TV upsell
 * page shows those plans too, and its upgrade link takes a signed-in viewer to the pay page for the
 * TV (pay type 7), closing the center.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipCenterTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * What the application and the manifest's FirebaseInitProvider do on a device (Robolectric runs
     * no content provider): the tracking context, and Firebase from the app's settings.
     */
    @Before
    public void startApplication() {
        Application app = ApplicationProvider.getApplicationContext();
        ContextFactory.setContext(app);
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
    }


    @Test
    public void theVipCentreShowsTheViewersPlanAndThePlansOnSale() throws Exception {
        backend.signInDemo();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), VipCenterActivity.class);
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class, open).setup().get();
        // what the centre posts to its page
        String html = HttpClientUtils.postBytesWithAuth(center.currentUrl, center.buildEncryptedParams().getBytes()).getBodyText();
        assertTrue(html, html.contains("Demo Viewer: Free plan"));
        assertTrue(html, html.contains("premium_monthly"));
    }

    @Test
    public void theTvUpsellLinkOpensThePayPageForTheTv() throws Exception {
        backend.signInDemo();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), VipCenterActivity.class).putExtra("pay_type", 6);
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class, open).setup().get();
        String html = HttpClientUtils.fetch(shadowOf(center.webView).getLastLoadedUrl()).getBodyText();
        assertTrue(html.contains("premium_monthly"));

        assertTrue(shadowOf(center.webView).getWebViewClient().shouldOverrideUrlLoading(center.webView, "viu://tv_upsell"));
        Intent toPay = shadowOf(center).getNextStartedActivity();
        assertEquals(VipTransferActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(7, toPay.getIntExtra("pay_type", 0));
        assertTrue(center.isFinishing());
    }
}
