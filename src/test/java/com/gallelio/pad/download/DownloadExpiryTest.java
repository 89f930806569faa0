package com.gallelio.pad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.domain.download.User_Product;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseApplication;
import unnamed.ColumnUtils;
import unnamed.DatabaseHelper;
import unnamed.DbFactory;
import unnamed.DownloadQuery;
import unnamed.LoadDownloadedProductsTask;
import unnamed.ProductLoadCallbackOwner;

/**
 * The expiry rule of the download list: a download older than its expire_days is marked expired
 * (999) and its files deleted; one whose download time lies in the future leaves the list and is
 * deleted from the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadExpiryTest {
    private static final long DAY = 86400000L;
    private static final int USER = 7;
    private DatabaseHelper db;

    /** Keeps what the load and delete tasks send, from any thread. */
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
    public void signIn() {
        BaseApplication.userLoggedIn = true;
        BaseApplication.getUserInfo().setUserId(USER);
        db = DbFactory.create();
    }

    private File download(int productId, long downloadedAgo) throws Exception {
        File dir = new File(BaseApplication.appContext.getFilesDir(), "download/viu" + productId);
        assertTrue(dir.mkdirs() || dir.isDirectory());
        assertTrue(new File(dir, "seg0.ts").createNewFile());
        Product_Info info = new Product_Info();
        info._id = "p" + productId;
        info.product_id = productId;
        info.product_name = "Episode " + productId;
        info.download_state = 4;
        info.save_path = dir.getAbsolutePath();
        db.saveOrUpdate(info);
        User_Product up = new User_Product();
        up.set_id(USER + "_" + productId);
        up.setProduct_id(productId);
        up.setUser_id(USER);
        up.setExpire_days(7);
        up.setDownload_time(System.currentTimeMillis() - downloadedAgo);
        db.saveOrUpdate(up);
        return dir;
    }

    private Product_Info stored(int productId) throws Exception {
        DownloadQuery q = DownloadQuery.from(Product_Info.class);
        q.where = ColumnUtils.equalTo(productId, "product_id");
        return db.findFirst(q);
    }

    @Test
    public void expiredDownloadIsMarkedAndItsFilesDeleted() throws Exception {
        File fresh = download(41, DAY);
        File old = download(42, 8 * DAY);
        File future = download(43, -DAY);
        Recorder screen = new Recorder();

        new LoadDownloadedProductsTask(new ProductLoadCallbackOwner(screen), false).run();

        // The delete runs on the event bus, so its answer may come first.
        Message first = screen.next();
        Message second = screen.next();
        Message loaded = first.what == 0 ? first : second;
        Message deleted = first.what == 0 ? second : first;
        assertEquals(0, loaded.what);
        List<Product_Info> list = (List<Product_Info>) loaded.obj;
        assertEquals(2, list.size());
        // The fresh download stays playable with its files.
        assertTrue(new File(fresh, "seg0.ts").exists());
        assertEquals(4, (int) stored(41).download_state);
        // Eight days after a seven-day download: expired, files gone, still listed as expired.
        assertFalse(old.exists());
        assertEquals(999, (int) stored(42).download_state);
        for (Product_Info p : list) {
            assertTrue(p.product_id == 41 || (p.product_id == 42 && p.download_state == 999));
        }
        // A download time in the future: left out of the list and deleted from the database.
        assertEquals(2, deleted.what);
        assertNull(stored(43));
        DownloadQuery q = DownloadQuery.from(User_Product.class);
        q.where = ColumnUtils.equalTo(43, "product_id");
        assertTrue(db.findAll(q).isEmpty());
    }
}
