/*
 * Routes links clicked in the FAQ WebView. Dial and mail links become intents, two custom-scheme
 * links either trigger the pay page or open an external viewer, and every other URL is loaded back
 * into the same WebView. Any SSL error cancels the load.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.FAQActivity;

public final class FaqWebViewClient extends WebViewClient {
    public final FAQActivity activity;

    public FaqWebViewClient(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling refuses the page on any certificate error; no path lets the load proceed.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every branch returns true, so the WebView never navigates on its own; ordinary links are
        // loaded explicitly in the last branch.
        if (url.startsWith("tel:")) {
            ResourceUtils.startActivitySafely(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        } else if (url.startsWith("viu://check_login_and_premium_page")) {
            // Logged-in users go straight to PayPageLauncher.launch(); other users get a login
            // prompt, and its confirm button is handled by ConfirmClickListener(1).
            if (BaseApplication.userLoggedIn) {
                PayPageLauncher.launch();
            } else {
                new ViuDialog.Builder(this.activity).setContent(ResourceUtils.getString(R.string.login_required)).setCancelButtonText(ResourceUtils.getString(R.string.common_cancel)).setConfirmButtonText(ResourceUtils.getString(R.string.common_login)).setConfirmListener(new ConfirmClickListener(1)).build().showDialog();
            }
            return true;
        } else if (url.startsWith("viu://open_browser")) {
            // The target is read from the url query parameter of the custom link and is opened
            // with ACTION_VIEW outside the WebView.
            String queryParameter = Uri.parse(url).getQueryParameter("url");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(queryParameter));
            ResourceUtils.startActivitySafely(intent);
            return true;
        } else if (url.startsWith("mailto")) {
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            mailIntent.setData(Uri.parse(url));
            ResourceUtils.startActivitySafely(mailIntent);
            return true;
        } else {
            webView.loadUrl(url);
            return true;
        }
    }
}
