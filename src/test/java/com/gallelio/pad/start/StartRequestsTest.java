/*
 * Sends the start gate's settings, guest-permit and home requests to a backend server started for
 * each test. Replies are recorded through a ReplyHandler and read by draining the main looper. The
 * settings test checks what the reply carries and what is stored in preferences and the ad cache.
 * The permit test checks the splash ad settings, and the two home tests check the reply code with
 * and without a running server.
 */
package com.gallelio.pad.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.domain.SettingQueryInfo;
import com.gallelio.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.AdUnitConfig;
import unnamed.GuestPermissionRunnable;
import unnamed.HttpClientUtils;
import unnamed.MessageSender;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.DefaultEndpoints;
import unnamed.HomeDataLoader;
import unnamed.HomeDataTask;
import unnamed.PreferenceStore;
import unnamed.ReplyHandler;
import unnamed.SettingApplier;
import unnamed.SettingQueryTask;

/**
 * The start gate's requests against the backend stand-in: the settings (r=/setting/query2), the
 * guest permit (/api/user/info/anonymous) and the home page (r=/home/index), the two pages answering
 * the gate's reply handler on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRequestsTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private BackendServer server;
    private final List<Message> replies = new ArrayList<>();
    /**
     * Each reply is copied with Message.obtain, because Android recycles a dispatched Message and
     * would otherwise clear the fields the tests read later.
     */
    private final ReplyHandler reply = new ReplyHandler(message -> replies.add(Message.obtain(message)));

    @Before
    public void startBackend() throws Exception {
        // Only filled in when empty, so an application context that is already set is kept.
        if (BaseApplication.appContext == null) {
            BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        }
        server = BackendServer.start(0);
        // AppUrlHelper.reload makes the app read the new property; without it the request URLs
        // would keep the old server.
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
    }

    @After
    public void stopBackend() {
        // The property is cleared and reloaded before the server stops, so a later test does not
        // build URLs for a closed port.
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        AppUrlHelper.reload();
        server.stop();
    }

    /**
     * Replies are posted to the main looper, so it is drained first; then exactly one reply must
     * have arrived.
     */
    private Message onlyReply() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void theSettingsAreAppliedAndHandedToTheGate() {
        // Runs on the test thread, and the reply is only delivered once the main looper is
        // drained.
        new SettingQueryTask(new SettingApplier(reply, "launch")).run();

        Message message = onlyReply();
        assertEquals(1000001, message.what);
        assertTrue(message.obj instanceof SettingQueryInfo.SettingData.Setting);
        // The -1 default tells a missing preference apart from the 600 written by the settings.
        assertEquals(600, PreferenceStore.getInt("interval_update_user_info", -1));
        // The ad block names each slot's unit; the pause ad reads its unit from here.
        assertEquals("/stand-in/pause_half", AdConfigCache.getAdUnit("AD_PAUSE_HALF"));
    }

    @Test
    public void theGuestPermitNamesTheSplashAdUnits() throws Exception {
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "start-test").build();
        // The token call sends an empty string as its token argument, and the universal token it
        // returns is set before the permit request.
        HttpClientUtils.ResponseWrapper guest = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = new JSONObject(guest.getBodyText()).getString("token");
        guest.close();

        new GuestPermissionRunnable(new MessageSender()).run();

        // The launch splash ad asks for this unit (WelcomeViewModelTablet's SplashAdTask).
        assertEquals("pad_splash", AdUnitConfig.INSTANCE.getLaunchAdUnit());
        // 600_000 ms is ten minutes in the background.
        assertEquals(600_000L, AdUnitConfig.INSTANCE.getInBgTimeToDisplay());
    }

    @Test
    public void theHomePageComesWithItsRows() {
        new HomeDataTask(new HomeDataLoader(reply), 1).run();

        Message message = onlyReply();
        // What code 100 marks a loaded home page; the failure path below answers with 101.
        assertEquals(100, message.what);
        HomePageInfo home = (HomePageInfo) message.obj;
        assertNotNull(home.data);
        assertFalse(home.data.grid.isEmpty());
    }

    @Test
    public void withoutAnAnswerTheHomePageFails() {
        // With the server stopped before the task runs, the request gets no answer.
        server.stop();
        new HomeDataTask(new HomeDataLoader(reply), 1).run();

        assertEquals(101, onlyReply().what);
    }
}
