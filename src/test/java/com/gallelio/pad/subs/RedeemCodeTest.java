package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.ui.activity.vip.RedeemTransferActivity;
import com.gallelio.pad.ui.activity.vip.RedeemWebActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityRegistry;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.HttpClientUtils;
import unnamed.UpgradeFlowState;
import unnamed.VipRedeemCodeTask;

/**
 * A redeem code checked as the home screen's redeem link does (VipRedeemCodeTask). The stand-in
 * ships no code, so a run's code is refused; a code a test adds opens the redeem page, which
 * redeems it for the viewer and hands its answer to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Application app = ApplicationProvider.getApplicationContext();
    private AppBaseActivity home;

    private Message check(String code) throws Exception {
        ActivityRegistry.INSTANCE.redeemTransferActivityClz = RedeemTransferActivity.class;
        home = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        // The application's lifecycle callbacks keep the screen in front; no application class runs here.
        BaseApplication.visibleActivity = home;
        BackendRule.Recorder handler = new BackendRule.Recorder();
        new VipRedeemCodeTask(handler, code).run();
        Message answer = handler.next();
        assertEquals(1000018, answer.what);
        return answer;
    }


    @Test
    public void aRunsCodeIsRefused() throws Exception {
        backend.guestToken();
        assertEquals("AC002", check("GIFT-PREMIUM-2026").obj);

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.redeem_code_invalid_title), title.getText().toString());
    }

    @Test
    public void aCodeATestAddsOpensTheRedeemPage_whichGivesItsPlan() throws Exception {
        StartApp.startSdks(app);
        backend.signInDemo();
        backend.server.settings.getAsJsonObject("redeem_codes").addProperty("GIFT-PREMIUM-2026", "premium");
        assertEquals("0", check("GIFT-PREMIUM-2026").obj);
        Intent toTransfer = shadowOf(app).getNextStartedActivity();
        if (toTransfer == null) {
            toTransfer = shadowOf(home).getNextStartedActivity();
        }
        Robolectric.buildActivity(RedeemTransferActivity.class, toTransfer).setup();
        Intent toPage = shadowOf(app).getNextStartedActivity();
        assertEquals(RedeemWebActivity.class.getName(), toPage.getComponent().getClassName());

        RedeemWebActivity page = Robolectric.buildActivity(RedeemWebActivity.class, toPage).setup().get();
        String html = HttpClientUtils.postBytesWithAuth(page.url, page.buildRedeemPostData().getBytes()).getBodyText();
        assertTrue(html, html.contains("Code: GIFT-PREMIUM-2026"));
        assertEquals(2, backend.server.store.session(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN).level());

        // The page's OK button hands its answer to the app, which takes the viewer's new plan.
        String answer = html.replaceAll("(?s).*<script id=\"answer\" type=\"application/json\">(.*?)</script>.*", "$1");
        ((RedeemWebActivity.VipJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("AndroidWebView")).getParams(answer);
        for (long end = System.currentTimeMillis() + 10_000; !page.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(page.isFinishing());
        assertEquals(0, shadowOf(page).getResultCode());
        assertEquals("Your plan is now Premium.", shadowOf(page).getResultIntent().getStringExtra("message"));
    }
}
