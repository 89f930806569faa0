/*
 * Web view client for the PDPA web screen that tells the activity to send its data once a page
 * finishes loading.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallelio.pad.ui.activity.web.PdpaWebActivity;

public final class PdpaWebViewClient extends WebViewClient {
    public final PdpaWebActivity activity;

    public PdpaWebViewClient(PdpaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.sendData();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error, of any kind, is refused, so the request does not proceed and is not
        // retried.
        handler.cancel();
    }
}
