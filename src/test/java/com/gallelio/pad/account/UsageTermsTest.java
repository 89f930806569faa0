package com.gallelio.pad.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.BaseApplication;
import unnamed.WebViewUrls;

/**
 * The terms page the guide opens (terms_type 6) shows the terms; a tab asked for beforehand is
 * opened once, and later openings send the viewer's level instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UsageTermsTest {
    private String open() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, UsageTermsActivity.class).putExtra("terms_type", 6);
        UsageTermsActivity page = Robolectric.buildActivity(UsageTermsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.sidemenu_viu_tnc), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        return shadowOf((WebView) page.findViewById(R.id.wv_terms_details)).getLastLoadedUrl();
    }

    @Test
    public void aRequestedTabOpensOnce_thenTheViewersLevelIsSent() {
        // As the tracking application does at start.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        WebViewUrls.lastRequestCode = 3;

        String first = open();
        assertTrue(first, first.contains("/ott/redirect/index.php?page=apptnc&"));
        assertTrue(first, first.endsWith("&tab=3"));

        String second = open();
        assertTrue(second, second.endsWith("&user_level=0"));
        assertEquals(-1, WebViewUrls.lastRequestCode);
    }
}
