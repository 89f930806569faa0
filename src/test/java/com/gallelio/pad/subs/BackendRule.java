package com.gallelio.pad.subs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.v2.presentation.home.MainActivity;
import com.gallelio.pad.v2.presentation.ul.WebLoginFragment;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import unnamed.AnalyticsReporter;
import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.DefaultEndpoints;
import unnamed.HomePageHolder;
import unnamed.HttpClientUtils;
import unnamed.ReplyHandler;
import unnamed.SettingApplier;
import unnamed.SettingQueryTask;
import unnamed.UniversalTokenFetcher;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;
import unnamed.WebLoginViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in on loopback, with the app's endpoints pointed at it by app.server.url; each test starts, and leaves, the statics as a new process has them. */
public final class BackendRule extends ExternalResource {
    public BackendServer server;
    /** The server setting before this rule's, given back after (a test class may point the application's start at its own stand-in). */
    private String previousUrl;

    @Override
    protected void before() throws Throwable {
        newProcess();
        previousUrl = System.getProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
    }

    @Override
    protected void after() {
        StartApp.closeRuns();
        if (previousUrl == null) {
            System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        } else {
            System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, previousUrl);
        }
        AppUrlHelper.reload();
        server.stop();
        newProcess();
    }

    /**
     * The statics as a new process has them: tests share one JVM, and each gets a new application,
     * but an earlier test's screen left resumed (ResourceUtils would start activities and show toasts
     * through it), its start (isBrazeReady would skip this one's), its session settings and its
     * viewer outlive it.
     */
    public static void newProcess() {
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        BaseApplication.context = BaseApplication.appContext;
        BaseApplication.visibleActivity = null;
        BaseApplication.currentActivity = null;
        BaseApplication.isBrazeReady = false;
        BaseApplication.userLoggedIn = false;
        BaseApplication.userInfo = null;
        BaseApplication.lastErrorCode = "A0000";
        // a guest's permit: no downloads
        BaseApplication.adWidth = 0;
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
        HomePageHolder.homePageInfo = null;
        AnalyticsReporter.notificationInfo = null;
        AppSettings.area = 0;
        AppSettings.countryCode = "";
        AppSettings.currentLanguageId = 0;
        AppSettings.languageList = new ArrayList<>();
    }

    /**
     * The start gate's requests as it sends them: /api/config and the guest token
     * (UniversalTokenFetcher), then the settings (r=/setting/query2, SettingQueryTask); they set the
     * session's country, area and language.
     */
    public void startGate() throws Exception {
        Recorder replies = new Recorder();
        new UniversalTokenFetcher(replies).requestToken();
        assertEquals(10013, replies.next().what);
        new SettingQueryTask(new SettingApplier(new ReplyHandler(message -> { }), "launch")).run();
    }

    /** A guest token, asked for as the start gate asks; it becomes the universal token. */
    public String guestToken() throws Exception {
        String token = token("android", "subs-test");
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        return token;
    }

    /** A token of /api/auth/token for this platform and device. */
    private static String token(String platform, String deviceId) throws Exception {
        FormBody form = new FormBody.Builder().add("platform", platform).add("deviceId", deviceId).build();
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        String token = new JSONObject(response.getBodyText()).getString("token");
        response.close();
        return token;
    }

    /** Signs the demo viewer in on this token (/api/auth/login). */
    private static void logInDemo(String token) throws Exception {
        HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token).close();
    }

    /** Signs the demo viewer in on a guest token, as the sign-in page does. */
    public void signInDemo() throws Exception {
        String token = guestToken();
        logInDemo(token);
        BaseApplication.userLoggedIn = true;
        BaseApplication.getUserInfo().setUserId(10001);
        BaseApplication.getUserInfo().setUserLevel(1);
        // as the web sign-in keeps it: the identity the app's web pages are posted
        BaseApplication.getUserInfo().setToken(token);
    }

    /**
     * Signs the demo viewer in on the web sign-in page (WebLoginFragment), as a user does: the page's
     * script checks the account under a web token (Robolectric's WebView runs no script, so this does
     * its part over HTTP), then hands the token to the app's bridge, which applies the viewer's profile.
     */
    public static void signInOnTheWebPage() throws Exception {
        BaseApplication.userInfo = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebLoginFragment signIn = new WebLoginFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, signIn).commitNow();
        signIn(signIn);
    }

    /** The same on a sign-in page the app opened, which the page's script then closes. */
    public static void signInOnTheWebPage(WebLoginFragment signIn) throws Exception {
        signIn(signIn);
        signIn.new WebLoginBridge().postMessage(new JSONObject().put("type", "closeViewCommand").put("payload", new JSONObject()).toString());
    }

    private static void signIn(WebLoginFragment signIn) throws Exception {
        String token = token("web", "web-login");
        logInDemo(token);
        signIn.new WebLoginBridge().postMessage(new JSONObject().put("type", "userAuthenticatedEvent")
                .put("payload", new JSONObject().put("token", token)).toString());
        long end = System.currentTimeMillis() + 20_000;
        while (signIn.getViewModel().getStatus().getValue() == WebLoginViewModel.LoginState.Loading.INSTANCE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(WebLoginViewModel.LoginState.LoginSuccessState.INSTANCE, signIn.getViewModel().getStatus().getValue());
    }

    /** The profile tab of the main screen the run reached (once drawn, and not {@code after}), opened by a finger on the bottom bar. */
    public static MainActivity openProfile(StartApp.Run run, Activity after) {
        assertTrue(run.report(), run.followUntil(20, () -> run.top() instanceof MainActivity && run.top() != after
                && run.top().getWindow().getDecorView().isAttachedToWindow()));
        MainActivity main = (MainActivity) run.top();
        StartApp.tap(main.requireViewById(R.id.profile_menu_nav_graph));
        run.follow(1);
        return main;
    }

    /** Keeps what a task sends, from any thread. */
    public static final class Recorder extends Handler {
        final LinkedBlockingQueue<Message> got = new LinkedBlockingQueue<>();

        public Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            got.add(Message.obtain(msg));
            return true;
        }

        public Message next() throws InterruptedException {
            Message m = got.poll(20, TimeUnit.SECONDS);
            assertNotNull("no message from the task", m);
            return m;
        }
    }
}
