/*
 * Handles the redeem page's navigation and certificate errors: tel: links open the dialer, every
 * other URL stays in the WebView, and any SSL error cancels the load.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallelio.pad.ui.activity.vip.RedeemWebActivity;

/** Keeps the redeem page's links in its WebView; phone numbers go to the dialer. */
public final class RedeemWebViewClient extends WebViewClient {
    public final RedeemWebActivity activity;

    public RedeemWebViewClient(RedeemWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after starting the dialer stops the WebView from trying to load the tel:
        // URL itself.
        if (url.startsWith("tel:")) {
            ResourceUtils.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
