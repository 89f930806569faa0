/*
 * Runs the link relays under Robolectric against the backend from BackendRule and checks what each
 * relay starts or shows. openChineseLink builds the product relay with language 1, area 1 and
 * country HK, waits for the started intent and asserts that it is the product page, so each
 * product test only checks that intent's extras. The https test waits on the analytics reporter's
 * deeplink type instead, and the short-drama test waits on the latest dialog.
 */
package com.gallelio.pad.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.activity.ProductIdChangeActivity;
import com.dratatix.tv.lib.v2.presentation.micro_drama.deeplink.MicroDramaVodDeeplinkActivity;
import com.gallelio.pad.R;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.entrance.AppLinkActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityRegistry;
import unnamed.AnalyticsReporter;
import unnamed.BaseApplication;

/**
 * A product link made for another language is looked up in every language the product has
 * (r=/product/listall) before the product opens: in the user's language when it has one. An https
 * app link to a title is mapped (r=/utils/link-mapping) to the title's web link: the entry home opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class ProductLinkTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Application app;

    @Before
    public void startBackend() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        ContextFactory.setContext(app);
        BaseApplication.isBrazeReady = true;
        // The product page class is registered before any relay runs, and the tests expect started
        // intents to name it.
        ActivityRegistry.INSTANCE.demandActivityClz = DemandActivity.class;
        // The start puts the user in the stand-in's area 1 (HK) in its default English (language 3); it has Chinese (1) too.
        backend.startGate();
    }


    /**
     * Each round advances the main looper's clock by 50 ms and sleeps 20 ms of real time, for up
     * to 10 seconds. It returns whether or not the condition held, and the caller asserts
     * afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Opens the relay on a link of the product in Chinese and returns the screen it starts. */
    private Intent openChineseLink(int productId) throws InterruptedException {
        Intent intent = new Intent(app, ProductIdChangeActivity.class)
                .putExtra("product_id", productId)
                .putExtra("language_flag_id", 1)
                .putExtra("area_id", 1)
                .putExtra("country_code", "HK");
        Robolectric.buildActivity(ProductIdChangeActivity.class, intent).setup();
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in a one-element array that the lambda can write to.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(DemandActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void anHttpsLinkToATitleBecomesThatTitlesEntry() throws Exception {
        // Cleared so that the pid and area read after the wait come from this link and not from
        // one handled earlier in the same run.
        AnalyticsReporter.notificationInfo = null;
        Uri link = Uri.parse("https://www.gallelio.com/ott/hk/en/vod/2001/night-market-detectives");
        Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        waitFor(() -> AnalyticsReporter.getDeeplinkType() == 2);

        // The pid 2001 is the number in the link's path, and the area is "1", matching the hk
        // segment.
        assertEquals("2001", AnalyticsReporter.notificationInfo.getPid());
        assertEquals("1", AnalyticsReporter.notificationInfo.area_id);
    }

    @Test
    public void aLinkInAnotherLanguageOpensTheProductInTheUsers() throws Exception {
        Intent demand = openChineseLink(1002);

        // The product page is expected to open under the same id, 1002.
        assertEquals(1002, demand.getIntExtra("product_id", -1));
    }

    @Test
    public void aProductOnlyInAnotherLanguageOpensInThatLanguage() throws Exception {
        // The Korean film is published in Chinese only.
        Intent demand = openChineseLink(3001);

        // When the product exists only in Chinese, the page gets the success marker together with
        // the product id and language flag 1 to switch to.
        assertEquals("vod_change_language_success", demand.getStringExtra("vod_change_language_is_success"));
        assertEquals(3001, demand.getIntExtra("vod_change_language_product_id", -1));
        assertEquals(1, demand.getIntExtra("vod_change_language_flag_id", -1));
    }

    @Test
    public void anUnknownProductOpensTheFailure() throws Exception {
        Intent demand = openChineseLink(9999);

        // An id the backend does not know gives the failure marker in the same extra.
        assertEquals("vod_change_language_failure", demand.getStringExtra("vod_change_language_is_success"));
    }

    @Test
    public void aShortOnlyInAnotherLanguageAsksToSwitchAndCancelClosesTheRelay() throws Exception {
        Intent intent = new Intent(app, MicroDramaVodDeeplinkActivity.class).putExtra("product_id", 3001);
        MicroDramaVodDeeplinkActivity relay = Robolectric.buildActivity(MicroDramaVodDeeplinkActivity.class, intent).setup().get();
        // The wait also checks isShowing because getLatestDialog can return a dialog that has
        // already been dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After btn_back is pressed, the relay must finish and hide its loading view.
        dialog.findViewById(R.id.btn_back).performClick();

        assertTrue(relay.isFinishing());
        assertEquals(View.GONE, relay.getLoadingView().getVisibility());
    }
}
