package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallelio.pad.ui.activity.web.WebLoginActivity;

/** The sign-in page's client: hands the page the app's data after each load, aborts on certificate errors. */
public final class LoginWebViewClient extends WebViewClient {
    public final WebLoginActivity activity;

    public LoginWebViewClient(WebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.sendDataToWeb();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
