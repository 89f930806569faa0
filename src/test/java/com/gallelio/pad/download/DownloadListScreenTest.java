/*
 * Drives the download list screen and the offline player under Robolectric against one product row
 * and one user-product row that the setup saves for the signed-in viewer before each test. Each
 * test builds the screen and waits with await until its adapter holds exactly that one row. The
 * first test then edits, ticks, deletes and confirms, and polls the database through stored()
 * until the product row is gone. The second taps the laid-out row and builds the player from the
 * intent the tap started.
 */
package com.gallelio.pad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatix.tv.lib.activity.OffLinePlayActivity;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;
import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.ui.activity.DownloadListActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseApplication;
import unnamed.ColumnUtils;
import unnamed.DatabaseHelper;
import unnamed.DbFactory;
import unnamed.DownloadQuery;

/**
 * The download list panel shows the signed-in viewer's finished download with its days left; in
 * edit mode the ticked row is deleted after the confirmation, rows and all; a finger on the row
 * plays it offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DownloadListScreenTest {
    private static final long DAY = 86400000L;
    private static final int USER = 8;
    private static final int PRODUCT = 51;
    private DatabaseHelper db;

    @Before
    public void storeADownload() throws Exception {
        // The tracker's context, as the application (TrackingApplication) sets it at start.
        ContextFactory.setContext(BaseApplication.appContext);
        BaseApplication.userLoggedIn = true;
        BaseApplication.getUserInfo().setUserId(USER);
        db = DbFactory.create();
        File dir = new File(BaseApplication.appContext.getFilesDir(), "download/viu" + PRODUCT);
        // mkdirs() returns false when the directory already exists, so isDirectory() lets an
        // existing directory pass as well.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        Product_Info info = new Product_Info();
        info._id = "p" + PRODUCT;
        info.product_id = PRODUCT;
        info.product_name = "Harbour Lights";
        info.product_number = 3;
        info.download_state = 4;
        info.save_path = dir.getAbsolutePath();
        db.saveOrUpdate(info);
        User_Product mine = new User_Product();
        mine.set_id(USER + "_" + PRODUCT);
        mine.setProduct_id(PRODUCT);
        mine.setUser_id(USER);
        mine.setExpire_days(30);
        // Two and a half days ago: 30 - 2 = 28 days left.
        mine.setDownload_time(System.currentTimeMillis() - 5 * DAY / 2);
        db.saveOrUpdate(mine);
    }

    /**
     * Polls for up to 20 seconds of real time. Each round sleeps 50 ms so work on other threads
     * can advance, then idles the paused main looper so anything they posted to it runs. The final
     * assert fails with "timed out" if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Looks the product row up by product_id; the first test treats a null result as proof that
     * the delete removed the row.
     */
    private Product_Info stored() throws Exception {
        DownloadQuery q = DownloadQuery.from(Product_Info.class);
        q.where = ColumnUtils.equalTo(PRODUCT, "product_id");
        return db.findFirst(q);
    }

    @Test
    public void aDownloadIsListedWithItsDaysLeftAndDeleted() throws Exception {
        DownloadListActivity screen = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.menu_detail_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // Passing a null convert view makes the adapter inflate a fresh row, so the texts can be
        // read before the ListView has laid out any children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Harbour Lights", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("28 days left", ((TextView) row.findViewById(R.id.tv_expire_days)).getText().toString());

        screen.findViewById(R.id.btn_edit).performClick();
        View editRow = list.getAdapter().getView(0, null, list);
        list.performItemClick(editRow, 0, 0);
        assertTrue(screen.findViewById(R.id.btn_delete).isSelected());
        screen.findViewById(R.id.btn_delete).performClick();
        // The confirmation dialog is posted to the main looper, so the looper is idled before
        // ShadowDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.btn_ok).performClick();

        // The delete completes after the click returns, so the test polls. A query that throws
        // counts as not yet deleted, and polling goes on until the timeout.
        await(() -> {
            try {
                return stored() == null;
            } catch (Exception e) {
                return false;
            }
        });
        DownloadQuery owned = DownloadQuery.from(User_Product.class);
        owned.where = ColumnUtils.equalTo(PRODUCT, "product_id");
        assertNull(db.findFirst(owned));
        TextView empty = screen.findViewById(R.id.tv_content_none);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aFinishedDownloadPlaysOffline() throws Exception {
        DownloadListActivity screen = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.menu_detail_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The row stands on screen with its name, where a finger reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike getView, getChildAt(0) returns the row the ListView actually laid out, so its
        // position on screen is real for the tap.
        View row = list.getChildAt(0);
        assertNotNull("no row on screen", row);
        TextView name = row.findViewById(R.id.tv_product_name);
        Rect nameOnScreen = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible. The config sets
        // a 1280×800 landscape mdpi screen, where one dp is one pixel, so the size check is in
        // pixels.
        assertTrue(name.getGlobalVisibleRect(nameOnScreen));
        assertTrue("name squeezed: " + nameOnScreen, nameOnScreen.width() > 80 && nameOnScreen.height() > 10);
        tap(row);
        Intent play = shadowOf(BaseApplication.instance).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(OffLinePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(PRODUCT, play.getIntExtra("product_id", -1));

        OffLinePlayActivity player = Robolectric.buildActivity(OffLinePlayActivity.class, play).setup().get();
        assertFalse(player.isFinishing());
        assertEquals("Harbour Lights", player.offlineVideo.getTvSeriesName().getText().toString());
        assertEquals("file://" + stored().save_path, player.playController.url);
    }

    /** A finger's tap at the middle of the view as it stands on screen. */
    private static void tap(View view) {
        StartApp.tap(view);
        // A click that comes from touch events is posted to the main looper. Advancing the
        // looper's clock by a second runs that click and any short delayed work before the caller
        // reads the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
