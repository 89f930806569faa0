/*
 * Signs in the demo viewer against a BackendServer started for each test, with a guest token and
 * then a login whose status must be 1. The tests then call WatchTimeReporter.reportWatchTime
 * directly and read the server's history for that token's session. reportWatchTime takes only the
 * time, so each test first puts the product ids into the shared DemandContentHolder.
 */
package com.gallelio.pad.watching;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.backend.BackendServer;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.DefaultEndpoints;
import unnamed.DemandContentHolder;
import unnamed.HttpClientUtils;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;
import unnamed.WatchTimeReporter;

/**
 * Watch time of the VOD being played goes to the stand-in's history (r=/api/log/user/watchTimeline)
 * for a signed-in user, as the player's periodic sync sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTimeReportTest {
    private BackendServer server;
    private String token;

    @Before
    public void signIn() throws Exception {
        // The context is set only when no earlier test has set one.
        if (BaseApplication.appContext == null) {
            BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        }
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "watching-test").build();
        HttpClientUtils.ResponseWrapper guest = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        token = new JSONObject(guest.getBodyText()).getString("token");
        guest.close();
        HttpClientUtils.ResponseWrapper login = HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token);
        // A failed login stops setup here, before any report could reach a session with no viewer.
        assertEquals(1, new JSONObject(login.getBodyText()).getInt("status"));
        login.close();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        BaseApplication.userLoggedIn = true;
    }

    @After
    public void stop() {
        BaseApplication.userLoggedIn = false;
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
        server.stop();
    }

    @Test
    public void playTimeOfTheProductOnThePageIsKeptInHistory() {
        DemandContentHolder.INSTANCE.productId = 1002;
        DemandContentHolder.INSTANCE.ccsProductId = "ccs1002";

        WatchTimeReporter.reportWatchTime(42);

        // The history is keyed by product id, so 1002 maps to the 42 passed in above.
        assertEquals(Long.valueOf(42), server.store.history(server.store.session(token)).get(1002));
    }

    @Test
    public void nothingIsSentForASignedOutViewer() {
        // The flag is cleared after signIn, while the token and the session stay in place. The
        // history lookup still works, and null shows that no entry was kept.
        BaseApplication.userLoggedIn = false;
        DemandContentHolder.INSTANCE.productId = 1002;
        DemandContentHolder.INSTANCE.ccsProductId = "ccs1002";

        WatchTimeReporter.reportWatchTime(42);

        assertEquals(null, server.store.history(server.store.session(token)).get(1002));
    }
}
