package com.gallelio.pad.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.function.parentallock.NewParentalLockVODActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswCheckActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockUtil;
import com.dratatix.tv.lib.view.LetMeRunImageView;
import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.HttpClientUtils;
import unnamed.JsonUtils3;
import unnamed.ReplyHandler;
import unnamed.SettingApplier;
import unnamed.SettingQueryTask;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;
import unnamed.VideoSourceManager;
import unnamed.DemandContentHolder;
import unnamed.FeatureGate;
import unnamed.PreferenceStore;
import unnamed.ProductListAdapter;
import unnamed.VodItemViewHolder;

/**
 * The VOD detail page opened on a product of the stand-in's catalogue shows its series and episode,
 * plays the stream the stand-in hands out with its subtitle, and a pause reports the watch time to
 * the viewer's history; the end of an episode goes on to the next, the end of a film shows what comes
 * next; an episode past its premium window plays, one leaving the shelf says when, and a locked title
 * asks for the PIN. An episode listed without a product id shows, and its download button says why not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class DemandPageTest {
    private BackendServer server;
    private String token;

    @Before
    public void startBackend() throws Exception {
        // Frames run as the clock moves on (the player's loading animation never ends).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        server = BackendServer.start(0);
        System.setProperty("app.server.url", server.url());
        AppUrlHelper.reload();
        // The app has been through its start: settings applied, a signed-in viewer's token kept.
        new SettingQueryTask(new SettingApplier(new ReplyHandler(message -> { }), "launch")).run();
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "demand-test").build();
        HttpClientUtils.ResponseWrapper guest = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        token = new JSONObject(guest.getBodyText()).getString("token");
        guest.close();
        HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", token).close();
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token;
        BaseApplication.userLoggedIn = true;
        BaseApplication.isBrazeReady = true;
    }

    @After
    public void stopBackend() {
        server.stop();
        BaseApplication.isBrazeReady = false;
        BaseApplication.userLoggedIn = false;
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = "";
        System.clearProperty("app.server.url");
        BaseApplication.visibleActivity = null;
        BaseApplication.currentActivity = null;
        BaseApplication.appContext = null;
        BaseApplication.context = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static DemandActivity open(int productId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DemandActivity.class)
                .putExtra("product_id", productId)
                .putExtra("video_referrer", "VOD");
        return Robolectric.buildActivity(DemandActivity.class, intent).setup().get();
    }

    @Test
    public void aProductOpensWithItsSeriesAndEpisodes_playsAndReportsTheWatchTime() throws Exception {
        DemandActivity activity = open(1002);

        TextView title = activity.findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        waitFor(() -> DemandContentHolder.INSTANCE.hasRequestDemand && "Harbour Lights".contentEquals(title.getText()));

        // r=/vod/detail, then r=/vod/product-list: the page holds the asked episode of its series.
        assertEquals("Harbour Lights", title.getText().toString());
        assertEquals(1002, DemandContentHolder.INSTANCE.productId);
        assertEquals(101, DemandContentHolder.INSTANCE.seriesId);
        assertEquals(3, DemandContentHolder.INSTANCE.productList.size());

        // /api/playback/distribute hands out the episode's stream, which plays on.
        waitFor(() -> activity.videoView.getPlayer() != null && activity.videoView.getPlayer().getCurrentPosition() >= 1000);
        assertTrue(VideoSourceManager.INSTANCE.getAppPath().startsWith(server.catalogue.mediaBase(1002) + "/"));
        assertTrue(activity.videoView.getPlayer().getCurrentPosition() >= 1000);
        // The episode's subtitle (the stand-in's SRT, one cue a segment) shows over it.
        TextView subtitle = activity.videoView.getVideo().findViewById(R.id.subtitle_text);
        waitFor(() -> subtitle.getText().toString().startsWith("Harbour Lights ("));
        assertTrue(subtitle.getText().toString(), subtitle.getText().toString().startsWith("Harbour Lights (") && subtitle.isShown());
        // It never leaves the shelf: no date is given.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_demand_desc).findViewById(R.id.tvOffShelfDataOfProduct).getVisibility());

        // A pause sends the position to the watch timeline, which the stand-in keeps as history.
        activity.findViewById(R.id.pause_btn).performClick();
        waitFor(() -> Long.valueOf(1).equals(server.store.history(server.store.session(token)).get(1002)));
        assertEquals(Long.valueOf(1), server.store.history(server.store.session(token)).get(1002));
    }

    /** The text is on screen inside the given width of the window, at a readable size. */
    private static void assertReadable(String text, TextView view, int left, int right) {
        assertEquals(text, view.getText().toString());
        assertTrue(text + " not shown", view.isShown());
        Rect seen = new Rect();
        assertTrue(text + " off screen", view.getGlobalVisibleRect(seen));
        assertTrue(text + " at " + seen, seen.left >= left && seen.right <= right && seen.bottom <= 800);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, view.getResources().getDisplayMetrics());
        assertTrue(text + " too small", view.getTextSize() >= sp);
    }

    private static VodItemViewHolder episodeRow(RecyclerView list, int productId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof VodItemViewHolder && ((VodItemViewHolder) holder).position == productId) {
                return (VodItemViewHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void theDetailPageShowsItsTitleDescriptionAndEpisodes_aFingerOnAnEpisodeOpensIt() throws Exception {
        DemandActivity activity = open(1002);
        RecyclerView list = activity.findViewById(R.id.demand_download_list);
        waitFor(() -> DemandContentHolder.INSTANCE.hasRequestDemand && episodeRow(list, 1001) != null);

        // The player takes 17/24 of the screen's width at 16:9. The title stands under it, as wide
        // as it; the episode's description under both, across the page; the series' episodes in
        // the column beside the player, each row as wide as the column.
        assertEquals(906, activity.videoView.getWidth());
        assertEquals(509, activity.videoView.getHeight());
        View titleLayout = activity.findViewById(R.id.title_layout);
        assertEquals(906, titleLayout.getWidth());
        assertReadable("Harbour Lights", titleLayout.findViewById(R.id.tv_title), 0, 906);
        assertReadable("Episode 2", titleLayout.findViewById(R.id.tv_num), 0, 906);
        TextView description = activity.findViewById(R.id.ll_demand_desc).findViewById(R.id.tv_product_desc);
        assertReadable("A storm comes in.", description, 0, 1280);
        assertTrue(description.getWidth() >= 1200);
        for (int episode = 1; episode <= 3; episode++) {
            TextView number = episodeRow(list, 1000 + episode).numText;
            assertReadable("Episode " + episode, number, 906, 1280);
            assertTrue(number.getWidth() >= 150);
        }

        // A finger on episode 1's row opens that episode in the page.
        StartApp.tap(episodeRow(list, 1001).numText);
        TextView number = titleLayout.findViewById(R.id.tv_num);
        waitFor(() -> DemandContentHolder.INSTANCE.productId == 1001 && "Episode 1".contentEquals(number.getText()));
        assertEquals(1001, DemandContentHolder.INSTANCE.productId);
    }

    @Test
    public void theEndOfAFilmShowsWhatComesNext() throws Exception {
        DemandActivity activity = open(3001);

        // The film plays to its end; r=/api/audienceTargeting/autonext's first title is shown next.
        View next = activity.findViewById(R.id.view_auto_next);
        TextView title = next.findViewById(R.id.auto_next_recommendation_river_content_series_title);
        waitFor(() -> next.isShown() && title.isShown());
        assertTrue(next.isShown() && title.isShown());
        assertEquals("Harbour Lights", title.getText().toString());
    }

    @Test
    public void theEndOfAnEpisodeGoesOnToTheNextOne() throws Exception {
        DemandActivity activity = open(1001);

        // Episode 1 plays to its end; the page goes on to episode 2 and plays its stream.
        waitFor(() -> "ccs1002".equals(DemandContentHolder.INSTANCE.ccsProductId)
                && String.valueOf(VideoSourceManager.INSTANCE.getAppPath()).startsWith(server.catalogue.mediaBase(1002) + "/")
                && activity.videoView.getPlayer().getCurrentPosition() >= 1000);
        assertEquals(1002, DemandContentHolder.INSTANCE.productId);
        assertTrue(activity.videoView.getPlayer().getCurrentPosition() >= 1000);
    }

    @Test
    public void anEpisodeWhosePremiumWindowIsOverPlaysForAFreeViewer() throws Exception {
        // Episode 2002 needs a plan only up to its free_time, long past.
        DemandActivity activity = open(2002);

        waitFor(() -> activity.videoView.getPlayer() != null && activity.videoView.getPlayer().getCurrentPosition() >= 1000);
        assertTrue(String.valueOf(VideoSourceManager.INSTANCE.getAppPath()).startsWith(server.catalogue.mediaBase(2002) + "/"));
        assertTrue(activity.videoView.getPlayer().getCurrentPosition() >= 1000);
    }

    @Test
    public void anEpisodeLeavingTheShelfSaysUntilWhen() throws Exception {
        long leaves = System.currentTimeMillis() / 1000 + 10 * 24 * 3600;
        server.catalogue.product(1002)[1].addProperty("offline_time", leaves);
        DemandActivity activity = open(1002);

        // The description is inflated anew when the detail arrives.
        Supplier<TextView> until = () -> activity.findViewById(R.id.ll_demand_desc).findViewById(R.id.tvOffShelfDataOfProduct);
        waitFor(() -> until.get() != null && until.get().getText().length() > 0);
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(leaves * 1000));
        assertEquals("Available until " + date, until.get().getText().toString());
    }

    @Test
    public void aLockedTitleAsksForThePinOfAViewerWhoseLockIsOn() throws Exception {
        // The viewer turned the parental lock on with a PIN; the catalogue marks the film parental_lock.
        ParentalLockUtil.setPassWord("2468");
        PreferenceStore.putBoolean("SP_LOCK_STATE", true);
        FeatureGate.lastLockTime = 0;
        DemandActivity activity = open(3001);

        Intent[] gate = new Intent[1];
        waitFor(() -> (gate[0] = shadowOf(activity).getNextStartedActivity()) != null
                && NewParentalLockVODActivity.class.getName().equals(gate[0].getComponent().getClassName()));
        assertEquals(NewParentalLockVODActivity.class.getName(), gate[0].getComponent().getClassName());
        NewParentalLockVODActivity unlock = Robolectric.buildActivity(NewParentalLockVODActivity.class, gate[0]).setup().get();
        assertEquals(ParentalLockPswCheckActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEpisodeWithoutAProductIdIsListed_andItsDownloadButtonSaysWhyNot() {
        DemandPageInfo.Data.Series.Product episode = JsonUtils3.parseJson(DemandPageInfo.Data.Series.Product.class, "{\"number\":4}", null);
        ProductListAdapter adapter = new ProductListAdapter(List.of(episode), 1002, null);
        VodItemViewHolder row = (VodItemViewHolder) adapter.onCreateViewHolder(new FrameLayout(BaseApplication.appContext), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals("Episode 4", row.numText.getText().toString());
        row.descButton.performClick();
        assertEquals(BaseApplication.appContext.getString(R.string.download_copyright_restricted_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFingerDraggedAcrossAnEpisodesPictureLeavesItUnpressed() {
        LetMeRunImageView picture = new LetMeRunImageView(BaseApplication.appContext);
        picture.setOnLongClickListener(v -> true);
        picture.layout(0, 0, 200, 100);

        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 40, 40, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 40, 40, 0));
        assertFalse(picture.isPressed());
    }
}
