package com.gallelio.pad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.offline.OfflineSourceConfig;
import com.dratatix.tv.lib.activity.OffLinePlayActivity;
import com.dratatix.tv.lib.domain.DownloadProductInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.Product_Subtitle;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.dratatix.tv.lib.player.MyBitmovinPlayer;
import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.DownloadListActivity;
import com.google.gson.Gson;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ColumnUtils;
import unnamed.DatabaseHelper;
import unnamed.DbFactory;
import unnamed.DefaultEndpoints;
import unnamed.DemandContentHolder;
import unnamed.DownloadQuery;
import unnamed.DownloadSphereManager;
import unnamed.ProductDownloadManager;
import unnamed.SubtitleDatabaseHolder;
import unnamed.SubtitleSaver;
import unnamed.VodItemViewHolder;

/**
 * A viewer who has just signed in taps the download control of an episode on its detail page: the episode is
 * fetched from the backend stand-in's media until the download is finished, and its files are on
 * the device; from the download list, a tap on its row plays it from those files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class DownloadJobTest {
    private static final int EPISODE = 1002;
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        BaseApplication.platformFlagLabel = "pad";
        // The tracker's context, as the application (TrackingApplication) sets it at start.
        ContextFactory.setContext(BaseApplication.appContext);
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        // The app has been through its start: the detail page does not send the user back to it.
        BaseApplication.isBrazeReady = true;
        // A guest's permit, as the start leaves it: no downloads; the viewer then signs in on the
        // web sign-in page, which applies the viewer's permit.
        BaseApplication.adWidth = 0;
        BackendRule.signInOnTheWebPage();
        // A device with free storage (the download checks it before queueing).
        ShadowStatFs.registerStats(BaseApplication.appContext.getFilesDir(), 100000, 100000, 100000);
        // On wifi (downloads run on wifi only, as the settings start).
        ConnectivityManager network = (ConnectivityManager) BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(network).setActiveNetworkInfo(wifi);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), caps);
    }

    @After
    public void stop() {
        server.stop();
        BaseApplication.isBrazeReady = false;
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        AppUrlHelper.reload();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Product_Info stored(DatabaseHelper db) {
        try {
            DownloadQuery q = DownloadQuery.from(Product_Info.class);
            q.where = ColumnUtils.equalTo(EPISODE, "product_id");
            return db.findFirst(q);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void anEpisodeIsDownloadedFromItsDetailPage() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DemandActivity.class)
                .putExtra("product_id", EPISODE)
                .putExtra("video_referrer", "VOD");
        ActivityController<DemandActivity> controller = Robolectric.buildActivity(DemandActivity.class, intent).setup();
        DemandActivity page = controller.get();
        await(() -> DemandContentHolder.INSTANCE.hasRequestDemand && DemandContentHolder.INSTANCE.productList.size() == 3);

        // The episode list of the page, its row for the episode and the row's download control.
        RecyclerView list = page.findViewById(R.id.demand_download_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        VodItemViewHolder row = null;
        for (int p = 0; p < list.getAdapter().getItemCount() && row == null; p++) {
            // Each row in turn, scrolled into view.
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder instanceof VodItemViewHolder && ((VodItemViewHolder) holder).position == EPISODE) {
                row = (VodItemViewHolder) holder;
            }
        }
        assertNotNull("no row for the episode", row);
        row.descButton.performClick();
        // The viewer leaves the page (its video stops); the download goes on.
        controller.pause().stop();

        DatabaseHelper db = DbFactory.create();
        await(() -> {
            Product_Info p = stored(db);
            return p != null && p.download_state == ProductDownloadManager.STATE_DOWNLOADED;
        });
        Product_Info done = stored(db);
        assertTrue(done.download_url, done.download_url.startsWith(server.url()));
        File cache = new File(done.save_path, "cache");
        assertTrue("nothing stored in " + cache, sizeOf(cache) > 0);

        DownloadQuery owned = DownloadQuery.from(User_Product.class);
        owned.where = ColumnUtils.equalTo(10001, "user_id");
        owned.where.and("product_id", "=", EPISODE);
        User_Product mine = db.findFirst(owned);
        assertNotNull(mine);
        assertTrue(mine.getDownload_time() > 0);

        // The viewer opens the download list and taps the episode's row: it plays from the files on the device.
        ListView rows = Robolectric.buildActivity(DownloadListActivity.class).setup().get().findViewById(R.id.menu_detail_list);
        await(() -> rows.getChildCount() == 1);
        shadowOf(BaseApplication.instance).clearNextStartedActivities();
        StartApp.tap(rows.getChildAt(0));
        // The list takes the tap once the row's pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        OffLinePlayActivity offline = Robolectric.buildActivity(OffLinePlayActivity.class,
                shadowOf(BaseApplication.instance).getNextStartedActivity()).setup().get();
        Player player = ((MyBitmovinPlayer) offline.offlineVideo.getVideo().getPlayer()).player;
        await(player::isPlaying);
        // Read from the download's own cache folder, with no network behind it.
        OfflineSourceConfig source = (OfflineSourceConfig) player.getSource().getConfig();
        assertEquals(cache, source.getCacheDirectory());
        assertTrue(source.isRestrictToOffline());
    }

    @Test
    public void aSubtitleWithNoAddressIsSkippedAndTheNextIsSaved() throws Exception {
        // The download's subtitle list, as the backend's product answer gives it: the first has no file.
        DownloadProductInfo info = new Gson().fromJson("{\"data\":{\"product\":{\"subtitle\":["
                + "{\"product_subtitle_id\":1,\"subtitle_url\":\"\"},"
                + "{\"product_subtitle_id\":2,\"subtitle_url\":\"" + server.url() + "/media/subtitle/" + EPISODE + ".srt\"}]}}}",
                DownloadProductInfo.class);
        new SubtitleSaver(info, 4712).run();
        DownloadQuery saved = DownloadQuery.from(Product_Subtitle.class);
        saved.where = ColumnUtils.equalTo(4712, "product_id");
        Product_Subtitle subtitle = SubtitleDatabaseHolder.INSTANCE.findFirst(saved);
        assertEquals(Integer.valueOf(2), subtitle.getSubtitle_id());
        assertTrue(new File(subtitle.getSubtitle_path()).length() > 0);
    }

    @Test
    public void theDownloadBallTakesProgressBeforeItsViewIsBuilt() {
        // A first download is queued before the posted task has built the ball's view.
        DownloadSphereManager.instance = null;
        Product_Info queued = new Product_Info();
        queued._id = "queued";
        queued.product_id = 4711;
        DownloadSphereManager.downloadTasks.put(queued._id, queued);
        try {
            DownloadSphereManager.getInstance().updateBallState();
            DownloadSphereManager.getInstance().refreshProgress();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(DownloadSphereManager.getInstance().floatBallView);
        } finally {
            DownloadSphereManager.downloadTasks.remove(queued._id);
        }
    }

    private static long sizeOf(File f) {
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += sizeOf(c);
            }
        }
        return total;
    }
}
