/*
 * Drives the app's own request code against a locally started server, which the app reaches
 * through a system property that AppUrlHelper reads again on reload. Each test first gets a guest
 * token by form post and stores it in UpgradeFlowState's UNIVERSAL_TOKEN, which the request
 * helpers send; some tests then sign in on that token. Recorder catches the results the tasks
 * deliver as Handler messages. It queues copies instead of dispatching them, so a test reads them
 * in order with a timeout. Setting the token to a value the server never issued then exercises
 * each refused path.
 */
package com.gallelio.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.SearchContentResult;
import com.google.firebase.FirebaseApp;
import com.dratatix.tv.lib.domain.micro_drama.GridContinueProduct;
import com.dratatix.tv.lib.domain.micro_drama.MDContinueWatchInfo;

import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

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
import unnamed.ContinueWatchRepository;
import unnamed.DefaultEndpoints;
import unnamed.HandlerHolder3;
import unnamed.HttpClientUtils;
import unnamed.NetworkApiRepository;
import unnamed.ProfileUpdateTask;
import unnamed.SearchHandlerHolder;
import unnamed.SearchTask;
import unnamed.TvPinBinder;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;

/**
 * The app's request code against the backend stand-in, pointed at it by the app.server.url
 * setting: a search (an HttpClientUtils task run as the search screen runs it), a TV PIN bind,
 * the short dramas to continue (the ktor repository) and a profile change with a new avatar (a
 * multipart OkHttp call), with the refused cases the screens branch on (an empty search, a stale
 * token).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {
    /**
     * A fresh server for each test, started in startServer and stopped in stopServer.
     */
    private BackendServer server;

    /** Keeps what the tasks send, from any thread. */
    private static final class Recorder extends Handler {
        /**
         * Unbounded, so add never blocks a task's posting thread.
         */
        final LinkedBlockingQueue<Message> got = new LinkedBlockingQueue<>();

        Recorder() {
            // The main looper is given only because Handler needs one; messages never reach it,
            // since sendMessageAtTime is overridden.
            super(Looper.getMainLooper());
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Queues a copy so the stored message does not depend on the sender's instance.
            // Returning true reports the send as accepted without anything being enqueued on the
            // looper.
            got.add(Message.obtain(msg));
            return true;
        }

        Message next() throws InterruptedException {
            // Waits up to 20 seconds, then fails with a message instead of handing back null.
            Message m = got.poll(20, TimeUnit.SECONDS);
            assertNotNull("no message from the task", m);
            return m;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Set only when null, so a context the application already set is kept.
        if (BaseApplication.appContext == null) {
            // What BaseApplication.onCreate sets, where the manifest names no application class yet.
            BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        }
        // What the manifest's FirebaseInitProvider does on a device: the failure paths log to it.
        if (FirebaseApp.getApps(BaseApplication.appContext).isEmpty()) {
            // Guarded by getApps, so initializeApp is not called again when a default app already
            // exists in this process.
            FirebaseApp.initializeApp(BaseApplication.appContext);
        }
        server = BackendServer.start(0);
        // The property must be set before reload, which reads it again. Clearing the token
        // afterwards keeps one test from inheriting another test's session.
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
    }

    @After
    public void stopServer() {
        // Clearing and reloading puts the URL helper back on its default hosts before the server
        // goes away.
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        AppUrlHelper.reload();
        server.stop();
    }

    /** The guest token, asked for as the start gate asks: a form post of the device to /api/auth/token. */
    private String startToken() throws Exception {
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "test-device").build();
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        // Reads the token field from the JSON body and closes the response. The token is then
        // stored globally so that later helper calls send it.
        String token = new JSONObject(response.getBodyText()).getString("token");
        response.close();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        return token;
    }

    /** Signs the demo viewer in on the token, as the sign-in page does. */
    private void signInDemo(String token) throws Exception {
        HttpClientUtils.ResponseWrapper signIn = HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token);
        // The test accepts only a status of 1 in the body; any other value fails here before the
        // sign-in response is closed.
        assertEquals(1, new JSONObject(signIn.getBodyText()).getInt("status"));
        signIn.close();
    }

    /** Runs a suspend call to its end on this thread. */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking runs the lambda on the calling thread until it returns, so the Java test can
        // call a suspend function directly. The lambda's Continuation argument is passed straight
        // through to that call.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void aSearchFindsTheSeriesOfItsWords_andAnEmptySearchFails() throws Exception {
        startToken();
        Recorder handler = new Recorder();
        SearchHandlerHolder holder = new SearchHandlerHolder();
        holder.handler = handler;

        // run() is called directly, so the request happens on the test thread and the result is
        // posted to the recorder before next() polls it.
        new SearchTask(holder, ColorUtils.searchUrl(1, new ArrayList<>(Arrays.asList("night", "market")))).run();
        Message found = handler.next();
        // Message code 1 carries a SearchContentResult in obj; the words night and market are
        // expected to match one series and no movie.
        assertEquals(1, found.what);
        SearchContentResult result = (SearchContentResult) found.obj;
        assertEquals(1, result.data.series.size());
        assertEquals("Night Market Detectives", result.data.series.get(0).name);
        assertTrue(result.data.movie.isEmpty());

        // An empty word list makes the task report message code 2, the failure branch the search
        // screen takes.
        new SearchTask(holder, ColorUtils.searchUrl(1, Collections.emptyList())).run();
        assertEquals(2, handler.next().what);
    }

    @Test
    public void aSignedInViewerBindsTheTvPin_andAStaleTokenIsRefused() throws Exception {
        String token = startToken();
        signInDemo(token);

        Recorder handler = new Recorder();
        // The store lookup after the message checks that the server really recorded the PIN
        // against the signed-in account, not only that the client reported success.
        new TvPinBinder(handler).bindPinCode("246810");
        assertEquals(11001, handler.next().what);
        assertEquals(Integer.valueOf(10001), server.store.pinOwner("246810"));

        // A token the server never issued; fetchAuthorized hands back the server's 401 inside the
        // wrapper rather than throwing.
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "stale";
        HttpClientUtils.ResponseWrapper refused = HttpClientUtils.fetchAuthorized(UrlBuilder.build("/api/user/bookmarkSimple"));
        assertEquals(401, refused.response.code());
        refused.close();
    }

    @Test
    public void theKtorRepositoryListsTheShortDramasToContinue_andAStaleTokenSignsTheViewerOut() throws Exception {
        String token = startToken();
        // Seeds one watched entry for this token's session, so the repository has exactly one item
        // to list.
        server.store.watched(server.store.session(token), 4001, 30);
        // The repository on a ktor client with the OkHttp engine, as the start screen hands it out.
        ContinueWatchRepository repository = new ContinueWatchRepository(
                new NetworkApiRepository(HttpClientKt.HttpClient(OkHttp.INSTANCE, config -> Unit.INSTANCE)));

        MDContinueWatchInfo info = await((scope, c) -> repository.invoke("continue_watch", c));
        GridContinueProduct item = info.getMicro_drama().get(0);
        assertEquals(1, info.getMicro_drama().size());
        assertEquals("4001", item.getProduct_id());
        assertEquals(Long.valueOf(30), item.getPlay_time());

        // userLoggedIn is set first so the last assertion shows that the stale-token response
        // cleared it. With the stale token, invoke returns null instead of throwing.
        BaseApplication.userLoggedIn = true;
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "stale";
        assertNull(await((scope, c) -> repository.invoke("continue_watch", c)));
        assertFalse(BaseApplication.userLoggedIn);
    }

    @Test
    public void aNewAvatarAndNicknameGoAsAMultipartOkHttpCall_andAStaleTokenIsRefused() throws Exception {
        String token = startToken();
        signInDemo(token);
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The profile task takes the avatar path from the cached user info, so the file must exist
        // and its path be set before the task runs.
        BaseApplication.getUserInfo().setLocalSmallHead(avatar.getPath());
        Recorder handler = new Recorder();

        // Message code 1 reports success, and the server session then shows the new nickname.
        new ProfileUpdateTask(new HandlerHolder3(handler), false, true, "Night Owl").run();
        assertEquals(1, handler.next().what);
        assertEquals("Night Owl", server.store.session(token).user.nickname);

        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "stale";
        new ProfileUpdateTask(new HandlerHolder3(handler), false, true, "Day Owl").run();
        // Message code 2 reports refusal; the nickname staying unchanged shows that the server
        // applied nothing.
        assertEquals(2, handler.next().what);
        assertEquals("Night Owl", server.store.session(token).user.nickname);
    }
}
