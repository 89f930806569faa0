package com.gallelio.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.SearchContentResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ColorUtils;
import unnamed.DefaultEndpoints;
import unnamed.HttpClientUtils;
import unnamed.SearchHandlerHolder;
import unnamed.SearchTask;
import unnamed.TvPinBinder;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;

/**
 * The app's request code against the backend stand-in, pointed at it by the app.server.url
 * setting: a search (an HttpClientUtils task run as the search screen runs it) and a TV PIN bind,
 * with the refused cases the screens branch on (an empty search, a stale token).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {
    private BackendServer server;

    /** Keeps what the tasks send, from any thread. */
    private static final class Recorder extends Handler {
        final LinkedBlockingQueue<Message> got = new LinkedBlockingQueue<>();

        Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            got.add(Message.obtain(msg));
            return true;
        }

        Message next() throws InterruptedException {
            Message m = got.poll(20, TimeUnit.SECONDS);
            assertNotNull("no message from the task", m);
            return m;
        }
    }

    @Before
    public void startServer() throws Exception {
        if (BaseApplication.appContext == null) {
            // What BaseApplication.onCreate sets, where the manifest names no application class yet.
            BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        }
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
    }

    @After
    public void stopServer() {
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        AppUrlHelper.reload();
        server.stop();
    }

    /** The guest token, asked for as the start gate asks: a form post of the device to /api/auth/token. */
    private String startToken() throws Exception {
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "test-device").build();
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        String token = new JSONObject(response.getBodyText()).getString("token");
        response.close();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        return token;
    }

    @Test
    public void aSearchFindsTheSeriesOfItsWords_andAnEmptySearchFails() throws Exception {
        startToken();
        Recorder handler = new Recorder();
        SearchHandlerHolder holder = new SearchHandlerHolder();
        holder.handler = handler;

        new SearchTask(holder, ColorUtils.searchUrl(1, new ArrayList<>(Arrays.asList("night", "market")))).run();
        Message found = handler.next();
        assertEquals(1, found.what);
        SearchContentResult result = (SearchContentResult) found.obj;
        assertEquals(1, result.data.series.size());
        assertEquals("Night Market Detectives", result.data.series.get(0).name);
        assertTrue(result.data.movie.isEmpty());

        new SearchTask(holder, ColorUtils.searchUrl(1, Collections.emptyList())).run();
        assertEquals(2, handler.next().what);
    }

    @Test
    public void aSignedInViewerBindsTheTvPin_andAStaleTokenIsRefused() throws Exception {
        String token = startToken();
        HttpClientUtils.ResponseWrapper signIn = HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token);
        assertEquals(1, new JSONObject(signIn.getBodyText()).getInt("status"));
        signIn.close();

        Recorder handler = new Recorder();
        new TvPinBinder(handler).bindPinCode("246810");
        assertEquals(11001, handler.next().what);
        assertEquals(Integer.valueOf(10001), server.store.pinOwner("246810"));

        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "stale";
        HttpClientUtils.ResponseWrapper refused = HttpClientUtils.fetchAuthorized(UrlBuilder.build("/api/user/bookmarkSimple"));
        assertEquals(401, refused.response.code());
        refused.close();
    }
}
