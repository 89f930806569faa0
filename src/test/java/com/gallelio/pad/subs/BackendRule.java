package com.gallelio.pad.subs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.backend.BackendServer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.DefaultEndpoints;
import unnamed.HttpClientUtils;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;

import static org.junit.Assert.assertNotNull;

/** The backend stand-in on loopback, with the app's endpoints pointed at it by app.server.url. */
public final class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        if (BaseApplication.appContext == null) {
            BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        }
        if (BaseApplication.context == null) {
            BaseApplication.context = BaseApplication.appContext;
        }
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
    }

    @Override
    protected void after() {
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        AppUrlHelper.reload();
        server.stop();
    }

    /** A guest token, asked for as the start gate asks; it becomes the universal token. */
    public String guestToken() throws Exception {
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "subs-test").build();
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        String token = new JSONObject(response.getBodyText()).getString("token");
        response.close();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        return token;
    }

    /** Signs the demo viewer in on a guest token, as the sign-in page does. */
    public void signInDemo() throws Exception {
        String token = guestToken();
        HttpClientUtils.ResponseWrapper signIn = HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token);
        signIn.close();
        BaseApplication.userLoggedIn = true;
        BaseApplication.getUserInfo().setUserId(10001);
        BaseApplication.getUserInfo().setUserLevel(1);
        // as the web sign-in keeps it: the identity the app's web pages are posted
        BaseApplication.getUserInfo().setToken(token);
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
