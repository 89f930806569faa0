/*
 * Shows each page title the WebView reports in the activity's titleView. Titles that
 * StringUtils2.isEmpty rejects are skipped, and nothing happens while titleView is null.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallelio.pad.ui.activity.web.DoOpenWebActivity;

public final class WebTitleChromeClient extends WebChromeClient {
    public final DoOpenWebActivity activity;

    public WebTitleChromeClient(DoOpenWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (!StringUtils2.isEmpty(title)) {
            // titleView is read on every call, so a view assigned after construction is still
            // used.
            TextView titleView = this.activity.titleView;
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }
}
