/*
 * Calls VodDownloadHelper.startDownload the way the detail page does, with a real
 * DownloadSettingsActivity as host and a VodDownloadBtnView. Each test sets the sign-in state
 * first, then taps. It checks two things: what the tap left behind (a started sign-in activity or
 * a shown dialog), and that no Product_Info row was stored for the episode.
 */
package com.gallelio.pad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DownloadSettingsActivity;
import com.google.gson.Gson;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseApplication;
import unnamed.ColumnUtils;
import unnamed.DbFactory;
import unnamed.DownloadQuery;
import unnamed.ProductHolder;
import unnamed.VodDownloadHelper;

/**
 * The download button's gate: a signed-out viewer is sent to sign in, and a viewer whose permit
 * allows no downloads is asked to upgrade; neither starts a download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadLimitTest {
    /**
     * The same id goes into the parsed episode and into the query in stored(), so the lookup finds
     * exactly the episode that was tapped.
     */
    private static final int PRODUCT = 61;
    private DownloadSettingsActivity host;
    private VodDownloadBtnView button;

    @Before
    public void openAScreen() {
        // The tracker's context, as the application (TrackingApplication) sets it at start.
        ContextFactory.setContext(BaseApplication.appContext);
        // The host goes through its full setup so it can start activities and show dialogs, which
        // the tests then read through Robolectric shadows.
        host = Robolectric.buildActivity(DownloadSettingsActivity.class).setup().get();
        button = new VodDownloadBtnView(host);
    }

    private void tapDownload() {
        // An episode of the detail page's list, as the page parses it.
        DemandPageInfo.Data.Series.Product episode = new Gson().fromJson(
                "{\"product_id\":" + PRODUCT + "}", DemandPageInfo.Data.Series.Product.class);
        // Idling the main looper lets anything this call posts run before the tests assert on it.
        VodDownloadHelper.startDownload(host, new ProductHolder(episode), 0, "", button, 0, 0L);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tests expect null here, meaning the tap recorded no download for PRODUCT.
     */
    private Product_Info stored() throws Exception {
        DownloadQuery q = DownloadQuery.from(Product_Info.class);
        q.where = ColumnUtils.equalTo(PRODUCT, "product_id");
        return DbFactory.create().findFirst(q);
    }

    @Test
    public void aSignedOutViewerIsSentToSignIn() throws Exception {
        BaseApplication.userLoggedIn = false;

        tapDownload();

        Intent signIn = shadowOf(host).getNextStartedActivity();
        assertNotNull(signIn);
        // Only these two extras are checked on the intent; its target class is not asserted.
        assertEquals("VOD_DOWNLOAD", signIn.getStringExtra("eventLabel"));
        assertEquals("ul_nav_graph", signIn.getStringExtra("destination_extra"));
        assertNull(stored());
    }

    @Test
    public void aPermitWithoutDownloadsAsksToUpgrade() throws Exception {
        BaseApplication.userLoggedIn = true;
        BaseApplication.getUserInfo().setUserId(9);
        // With the user signed in as 9 and adWidth at 0, the test expects the zero-limit upgrade
        // dialog rather than a download.
        BaseApplication.adWidth = 0;

        tapDownload();

        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertNotNull(upgrade);
        assertTrue(upgrade.isShowing());
        // The dialog's tv_content text must equal the zero-limit resource string, read through the
        // host's resources.
        assertEquals(host.getString(R.string.download_reached_0_limit),
                ((TextView) upgrade.findViewById(R.id.tv_content)).getText().toString());
        assertNull(stored());
    }
}
