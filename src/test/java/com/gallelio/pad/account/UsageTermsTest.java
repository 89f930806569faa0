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
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.FAQActivity;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.BaseApplication;
import unnamed.HttpClientUtils;
import unnamed.WebViewUrls;

/**
 * The terms page the guide opens (terms_type 6) shows the terms from the stand-in's web host; a tab
 * asked for beforehand is opened once, and later openings send the viewer's level instead. The FAQ
 * page answers its questions from the stand-in's settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UsageTermsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Each call builds a fresh UsageTermsActivity. It returns the URL the WebView was last asked
     * to load, because Robolectric's WebView fetches nothing and the test has to request that URL
     * itself.
     */
    private String open() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, UsageTermsActivity.class).putExtra("terms_type", 6);
        UsageTermsActivity page = Robolectric.buildActivity(UsageTermsActivity.class, intent).setup().get();
        // Runs the work the page posted during setup, so the title and the loaded URL are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.sidemenu_viu_tnc), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        return shadowOf((WebView) page.findViewById(R.id.wv_terms_details)).getLastLoadedUrl();
    }

    @Test
    public void aRequestedTabOpensOnce_thenTheViewersLevelIsSent() {
        // As the tracking application does at start.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        // A static value that the page reads when it opens: 3 shows up as the trailing "&tab=3" of
        // the first URL.
        WebViewUrls.lastRequestCode = 3;

        String first = open();
        assertTrue(first, first.contains("/ott/redirect/index.php?page=apptnc&"));
        assertTrue(first, first.endsWith("&tab=3"));
        String terms = HttpClientUtils.fetch(first).getBodyText();
        assertTrue(terms, terms.contains("<title>Terms of Use</title>") && terms.contains("<details id=\"tab3\" open>"));

        // The first open resets lastRequestCode to -1, as checked below, so this second open adds
        // the viewer's level to the URL and no tab.
        String second = open();
        assertTrue(second, second.endsWith("&user_level=0"));
        assertEquals(-1, WebViewUrls.lastRequestCode);
        assertTrue(HttpClientUtils.fetch(second).getBodyText().contains("Your plan: Free"));
    }

    @Test
    public void theFaqPageAnswersFromTheSettings() {
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();

        // The FAQ's WebView URL is fetched over HTTP, and its answer text is built from the
        // server's settings.
        String html = HttpClientUtils.fetch(shadowOf(faq.webView).getLastLoadedUrl()).getBodyText();
        assertTrue(html, html.contains("a preview of 2 seconds"));
    }
}
