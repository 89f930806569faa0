/*
 * Sets the activity's currentUrl to each finished page's URL and then has it send its data to the
 * page; any SSL error is cancelled, so such a page never loads.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallelio.pad.ui.activity.vip.EyeBundleActivity;

/** Hands the operator page its data after each load and aborts on certificate errors. */
public final class EyeWebViewClient extends WebViewClient {
    public final EyeBundleActivity activity;

    public EyeWebViewClient(EyeBundleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // currentUrl is set before sendDataToWeb runs, so that call sees the page that just
        // finished.
        activity.currentUrl = url;
        activity.sendDataToWeb();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
