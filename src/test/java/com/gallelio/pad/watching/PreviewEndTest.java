/*
 * One test drives the whole flow against a BackendServer: settings query, guest token, guest
 * permit, demo login and user refresh. It then opens DemandActivity on product 1003 and steps the
 * main looper until the preview ends. The other two tests start no server. They fill
 * ContentWindowState and the viewer through freeViewerAndPremiumTitle and change one input each,
 * so that needContentWindowShow turns false. The window and the viewer are shared state, which
 * signOut resets after every test.
 */
package com.gallelio.pad.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ContentWindowState;
import unnamed.GuestPermissionRunnable;
import unnamed.HttpClientUtils;
import unnamed.MessageSender;
import unnamed.ReplyHandler;
import unnamed.SettingApplier;
import unnamed.SettingQueryTask;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;
import unnamed.UserRefreshRequest;

/**
 * A title that needs a plan, in its premium window, plays for a free viewer only as a preview that
 * ends after the permit's preview time; a premium viewer, or the title after its window, plays whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class PreviewEndTest {
    /**
     * The viewer's level is set here and changed by the tests, and the object is installed as
     * BaseApplication.userInfo.
     */
    private final UserInfo viewer = new UserInfo();
    /**
     * This is the same singleton the page reads, so every value a test sets here reaches the app,
     * and signOut must reset it.
     */
    private final ContentWindowState window = ContentWindowState.INSTANCE;
    private BackendServer server;

    /**
     * Builds the case where a preview applies. The viewer is at level 1, below the title's level
     * 2, and freeTime is 3600 s after the server time, so the premium window is still open. Each
     * short test changes one of these inputs.
     */
    private void freeViewerAndPremiumTitle() {
        viewer.setUserLevel(1);
        BaseApplication.userInfo = viewer;
        BaseApplication.userLoggedIn = true;
        BaseApplication.sessionTimeoutSeconds = 180;
        window.reSet();
        window.userLevel = 2;
        window.freeTime = BaseApplication.getServerTimeSeconds() + 3600;
        window.setVipOnlyStartPositionFromNet(60_000L);
    }

    @After
    public void signOut() {
        // The server is null in the two tests that never start it, so its teardown runs only after
        // the full flow. The viewer and the window are reset in every case.
        if (server != null) {
            server.stop();
            UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
            System.clearProperty("app.server.url");
            BaseApplication.isBrazeReady = false;
            BaseApplication.visibleActivity = null;
            BaseApplication.currentActivity = null;
            BaseApplication.appContext = null;
            BaseApplication.context = null;
        }
        BaseApplication.userLoggedIn = false;
        BaseApplication.userInfo = null;
        window.reSet();
    }

    /**
     * Each round advances the main looper by 50 ms of simulated time and sleeps 20 ms of real
     * time, so network threads can answer. It gives up after 30 s without failing, which leaves
     * the assertions that follow to report a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aFreeViewerWatchesTheFreeTimeOfATitleThatNeedsAPlanAndThePlayerStopsThere() throws Exception {
        // With the choreographer paused, frames run only when waitFor advances the looper clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        server = BackendServer.start(0);
        System.setProperty("app.server.url", server.url());
        AppUrlHelper.reload();
        // The start: settings, a token, the guest permit with its preview time; then the free demo viewer signs in.
        new SettingQueryTask(new SettingApplier(new ReplyHandler(message -> { }), "launch")).run();
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "preview-test").build();
        HttpClientUtils.ResponseWrapper guest = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        String token = new JSONObject(guest.getBodyText()).getString("token");
        guest.close();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        new GuestPermissionRunnable(new MessageSender()).run();
        HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token).close();
        BaseApplication.userLoggedIn = true;
        BaseApplication.isBrazeReady = true;
        new UserRefreshRequest(true).run();

        // Episode 1003 needs a plan and is in its premium window: the page plays its preview under the countdown.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DemandActivity.class)
                .putExtra("product_id", 1003)
                .putExtra("video_referrer", "VOD");
        DemandActivity activity = Robolectric.buildActivity(DemandActivity.class, intent).setup().get();
        View ended = activity.findViewById(R.id.ll_whole);
        // 500 ms of playback falls before the 2 000 ms preview end, so the countdown layout should
        // show and the upgrade view should not.
        waitFor(() -> activity.videoView.getPlayer() != null && activity.videoView.getPlayer().getCurrentPosition() >= 500);
        assertTrue(window.needContentWindowShow());
        assertEquals(2_000L, window.vipOnlyEndTime);
        assertTrue(activity.videoView.getPlayer().getCurrentPosition() >= 500);
        assertTrue(activity.findViewById(R.id.layout_vip_only_playing).isShown());
        assertFalse(ended.isShown());

        // At the end of the free time the player stops, before the 4 s episode ends, and the upgrade prompt shows.
        waitFor(ended::isShown);
        assertTrue(ended.isShown());
        // Any stop in the second after the 2 000 ms preview end passes, which is still a second
        // short of the 4 s episode end.
        long stoppedAt = activity.videoView.getPlayerPosition();
        assertTrue(stoppedAt >= 2_000L && stoppedAt < 3_000L);
    }

    @Test
    public void premiumViewerPlaysTheWholeTitle() {
        freeViewerAndPremiumTitle();
        // At level 2 the viewer matches the title's level 2, so no preview applies.
        viewer.setUserLevel(2);

        assertFalse(window.needContentWindowShow());
    }

    @Test
    public void afterThePremiumWindowTheTitleIsNoLongerHeldBack() {
        freeViewerAndPremiumTitle();
        // freeTime is taken from the same server clock as in the helper, so one second before it
        // means the window has already closed.
        window.freeTime = BaseApplication.getServerTimeSeconds() - 1;

        assertFalse(window.needContentWindowShow());
    }
}
