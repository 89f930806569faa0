package com.gallelio.pad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.gallelio.backend.BackendServer;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ColumnUtils;
import unnamed.DatabaseHelper;
import unnamed.DbFactory;
import unnamed.DefaultEndpoints;
import unnamed.DownloadProductManager;
import unnamed.DownloadQuery;
import unnamed.DownloadSphereManager;
import unnamed.HttpClientUtils;
import unnamed.ProductDownloadManager;
import unnamed.StringUtils;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;

/**
 * A signed-in viewer downloads an episode: the download code asks the backend stand-in for the
 * product (/api/download/product) and its download stream (/api/playback/distribute), stores the
 * viewer's download and the episode's stream, and queues it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadJobTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        // The tracker's context, as the application (TrackingApplication) sets it at start.
        ContextFactory.setContext(BaseApplication.appContext);
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "test-device").build();
        HttpClientUtils.ResponseWrapper guest = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        String token = new JSONObject(guest.getBodyText()).getString("token");
        guest.close();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        HttpClientUtils.ResponseWrapper signIn = HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token);
        assertEquals(1, new JSONObject(signIn.getBodyText()).getInt("status"));
        signIn.close();
        BaseApplication.userLoggedIn = true;
        BaseApplication.getUserInfo().setUserId(10001);
        // The permit's download limits, as PermitCache keeps them.
        BaseApplication.adHeight = 30;
        BaseApplication.adWidth = 20;
        // A device with free storage (the download checks it before queueing).
        ShadowStatFs.registerStats(BaseApplication.appContext.getFilesDir(), 100000, 100000, 100000);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anEpisodeIsFetchedStoredAndQueued() throws Exception {
        Product_Info episode = new Product_Info();
        episode.set_id(StringUtils.hash("1001"));
        episode.setProduct_id(1001);
        episode.setProduct_name("Harbour Lights");
        episode.setProduct_number(1);

        // The detail page loads the download list on the main thread before its download button works.
        DownloadProductManager.INSTANCE.initDownloadList();
        // The home screen's download ball, built on the main thread.
        DownloadSphereManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        ProductDownloadManager.INSTANCE.prepareDownload(episode);

        DatabaseHelper db = DbFactory.create();
        Product_Info stored = null;
        long until = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < until) {
            DownloadQuery q = DownloadQuery.from(Product_Info.class);
            q.where = ColumnUtils.equalTo(1001, "product_id");
            stored = db.findFirst(q);
            if (stored != null && stored.download_state >= ProductDownloadManager.STATE_DOWNLOADING) {
                break;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(stored);
        assertTrue("state " + stored.download_state, stored.download_state >= ProductDownloadManager.STATE_DOWNLOADING);
        assertEquals("ccs1001", stored.ccs_id);
        assertTrue(stored.download_url, stored.download_url.startsWith(server.url()));
        assertTrue(stored.total_size > 0);

        DownloadQuery owned = DownloadQuery.from(User_Product.class);
        owned.where = ColumnUtils.equalTo(10001, "user_id");
        owned.where.and("product_id", "=", 1001);
        User_Product mine = db.findFirst(owned);
        assertNotNull(mine);
        assertEquals(30, (int) mine.getExpire_days());
    }
}
