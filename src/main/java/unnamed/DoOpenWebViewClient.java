/*
 * Calls sendData on DoOpenWebActivity each time the WebView reports a finished page.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallelio.pad.ui.activity.web.DoOpenWebActivity;

/**
 * Hands the page its data after each load and aborts on certificate errors.
 */
public final class DoOpenWebViewClient extends WebViewClient {
    public final DoOpenWebActivity activity;

    public DoOpenWebViewClient(DoOpenWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after every finished load, reloads included, so the data is sent again each
        // time.
        activity.sendData();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the load, whatever the error is.
        handler.cancel();
    }
}
