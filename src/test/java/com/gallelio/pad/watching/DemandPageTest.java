package com.gallelio.pad.watching;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import unnamed.BaseApplication;
import unnamed.DemandContentHolder;

/** The VOD detail page opened on a product of the stand-in's catalogue shows its series and episode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class DemandPageTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.start(0);
        System.setProperty("app.server.url", server.url());
        // The app has been through its start: a page needing it does not send the user back to it.
        BaseApplication.isBrazeReady = true;
    }

    @After
    public void stopBackend() {
        server.stop();
        BaseApplication.isBrazeReady = false;
        System.clearProperty("app.server.url");
        BaseApplication.visibleActivity = null;
        BaseApplication.currentActivity = null;
        BaseApplication.appContext = null;
        BaseApplication.context = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aProductOpensWithItsSeriesAndEpisodes() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DemandActivity.class)
                .putExtra("product_id", 1002)
                .putExtra("video_referrer", "VOD");
        DemandActivity activity = Robolectric.buildActivity(DemandActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        waitFor(() -> DemandContentHolder.INSTANCE.hasRequestDemand && "Harbour Lights".contentEquals(title.getText()));

        // r=/vod/detail, then r=/vod/product-list: the page holds the asked episode of its series.
        assertEquals("Harbour Lights", title.getText().toString());
        assertEquals(1002, DemandContentHolder.INSTANCE.productId);
        assertEquals(101, DemandContentHolder.INSTANCE.seriesId);
        assertEquals(3, DemandContentHolder.INSTANCE.productList.size());
    }
}
