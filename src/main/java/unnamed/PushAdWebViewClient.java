package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallelio.pad.ui.activity.web.PushAdWebActivity;

/** Keeps the pushed ad page's links in its WebView and aborts on certificate errors. */
public final class PushAdWebViewClient extends WebViewClient {
    public final PushAdWebActivity activity;

    public PushAdWebViewClient(PushAdWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
