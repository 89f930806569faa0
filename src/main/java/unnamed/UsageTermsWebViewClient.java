/*
 * WebView client for the usage terms activity that sends special links out of the WebView and
 * loads all others in place. PDFs open in an external viewer when one resolves, tel links open the
 * dialer, and links with the external-action marker or the open_browser scheme open through a VIEW
 * intent. mailto links open a send-to intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallelio.pad.ui.activity.UsageTermsActivity;

public final class UsageTermsWebViewClient extends WebViewClient {

    public UsageTermsWebViewClient(UsageTermsActivity activity) {
        this.activity = activity;
    }

    public final UsageTermsActivity activity;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The checks run in order, so a URL ending in .pdf goes to the external viewer even if
            // it also starts with tel: or mailto.
            if (url.endsWith(".pdf")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                    this.activity.startActivity(intent);
                }
            } else if (url.startsWith("tel:")) {
                ResourceUtils.navigate(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else if (url.contains("action=viuexternal")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                ResourceUtils.navigate(intent);
            } else if (url.startsWith("viu://open_browser")) {
                // The link's own URL is not opened; the VIEW intent uses the address in its url
                // query parameter.
                String target = Uri.parse(url).getQueryParameter("url");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(target));
                ResourceUtils.navigate(intent);
            } else if (url.startsWith("mailto")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                ResourceUtils.navigate(intent);
            } else {
                view.loadUrl(url);
            }
        } catch (Exception e) {
            // Any exception is passed to recordCrash and not rethrown. true is still returned, so
            // the WebView never loads an intercepted URL itself.
            AppStartupHelper.recordCrash(e, e);
        }
        return true;
    }
}
