/*
 * Drives a free viewer from the VIP-only gate to the subscription page and through a purchase,
 * with Robolectric activities and the backend rule's server. openFromGate follows the launch
 * chain, the pay page and then the subscription page, checking each intent's target before it
 * builds the next activity from it. tapSubscribe calls the page's JavaScript bridge the way the
 * page's buy button does. lastScript then pumps the paused main looper until the page evaluates a
 * script naming the expected handler. Each test first swaps in a test billing client, then checks
 * that the viewer is still not premium.
 */
package com.gallelio.pad.subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.billing.PlayBillingStandIn;
import com.google.firebase.FirebaseApp;
import com.obmemex.media.data.tracking.utils.ContextFactory;
import com.gallelio.pad.ui.activity.vip.SubscriptionActivity;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;
import unnamed.HttpClientUtils;
import unnamed.PayPageLauncher;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;

/**
 * A free viewer at a VIP-only gate: the pay page (VipTransferActivity) opens the subscription page
 * with the plans the stand-in sells, and a purchase there goes through the app's billing code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SubscriptionPageTest {
    /**
     * A JUnit rule, so each test gets the backend server, its store and the demo sign-in that the
     * tests below call.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * What the application and the manifest's FirebaseInitProvider do on a device (Robolectric runs
     * no content provider): the tracking context, and Firebase from the app's settings.
     */
    @Before
    public void startApplication() {
        // The test application context stands in for the running app, so the tracking context and
        // Firebase share one Application.
        Application app = ApplicationProvider.getApplicationContext();
        ContextFactory.setContext(app);
        // FirebaseApp.initializeApp fails if the default app already exists, so it is only called
        // when none is registered.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
    }


    /** Opens the subscription page as the VIP-only view's upgrade button does. */
    private SubscriptionActivity openFromGate() throws Exception {
        // Signs in first, since the launcher and the pay page work for the signed-in viewer.
        backend.signInDemo();
        // The launcher reads its target class from this registry field, so it must be set before
        // openPayPage runs.
        ActivityRegistry.INSTANCE.vipTransferActivityClz = VipTransferActivity.class;
        PayPageLauncher.openPayPage(2);
        // The launcher starts from the application context, so the started intent is read from the
        // application's shadow, not an activity's.
        Intent toTransfer = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(VipTransferActivity.class.getName(), toTransfer.getComponent().getClassName());
        // setup() runs create, start and resume, during which the pay page forwards on with
        // startActivityForResult; that is why the next line reads the for-result intent.
        VipTransferActivity transfer = Robolectric.buildActivity(VipTransferActivity.class, toTransfer).setup().get();
        Intent toPage = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(SubscriptionActivity.class.getName(), toPage.getComponent().getClassName());
        return Robolectric.buildActivity(SubscriptionActivity.class, toPage).setup().get();
    }

    /** What the page's buy button sends through the bridge: doIAP with the plan's sku. */
    private static void tapSubscribe(SubscriptionActivity page, String sku) throws Exception {
        // The bridge is the object the page registered under the name "_dsbridge"; it is reached
        // through Robolectric's WebView shadow instead of a real page script.
        Object bridge = shadowOf(page.webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        call.setAccessible(true);
        // JSONObject.quote turns the argument JSON into a JSON string literal, so the bridge
        // receives the sku as an escaped, quoted string.
        call.invoke(bridge, "doIAP", JSONObject.quote("{\"sku_code\":\"" + sku + "\"}"), "iap");
    }

    /**
     * Returns the most recent evaluated script that names handler, or fails after 20 seconds of
     * wall-clock time; only the latest script is checked on each round.
     */
    private static String lastScript(SubscriptionActivity page, String handler) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (System.currentTimeMillis() < deadline) {
            // In PAUSED looper mode, callbacks posted to the main thread only run when the looper
            // is idled, so each round drains them before looking.
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(page.webView).getLastEvaluatedJavascript();
            if (js != null && js.contains(handler)) {
                return js;
            }
            // The sleep gives billing and network work on other threads time to post their
            // results.
            Thread.sleep(20);
        }
        // The handler name goes into the message, so a timeout shows which callback never arrived.
        throw new AssertionError("the page got no " + handler);
    }

    @Test
    public void aFreeViewerSeesThePlans_andAPurchaseEndsUnpaid() throws Exception {
        SubscriptionActivity page = openFromGate();
        // Fetches the page URL the WebView was given and reads its HTML, because Robolectric's
        // WebView does not render it.
        String html = HttpClientUtils.fetch(shadowOf(page.webView).getLastLoadedUrl()).getBodyText();
        assertTrue(html.contains("Premium"));
        assertTrue(html.contains("HK$48 a month"));
        assertTrue(html.contains("premium_monthly"));

        // Replaces the page's billing client after setup, so the purchase goes to the test client;
        // startConnection is then called with the page as listener.
        page.billingClient = new PlayBillingStandIn(page);
        page.billingClient.startConnection(page);
        tapSubscribe(page, "premium_monthly");

        String js = lastScript(page, "iapResult");
        // The result JSON is embedded as a string inside the script, so its quotes appear escaped;
        // the Java literal matches the text isSuccess\":false.
        assertTrue(js, js.contains("isSuccess\\\":false"));
        assertFalse(UserUtils.isPremiumOrAbove());
    }

    @Test
    public void aStorePurchaseTheServerCannotConfirmGrantsNothing() throws Exception {
        SubscriptionActivity page = openFromGate();
        // PaidStoreForTests lets the store side complete, so the failure must come from the
        // server's binding step, reported to subBindingResult.
        page.billingClient = new PaidStoreForTests(page);
        page.billingClient.startConnection(page);
        tapSubscribe(page, "premium_monthly");

        String js = lastScript(page, "subBindingResult");
        assertTrue(js, js.contains("isSuccess\\\":false"));
        // The server session for the current universal token still reports level 1 after the store
        // payment.
        assertEquals(1, backend.server.store.session(UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN).level());
        assertFalse(UserUtils.isPremiumOrAbove());
    }
}
