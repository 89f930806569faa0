/*
 * Receives WebView render-process responsiveness callbacks and, in each one, looks up the compat
 * wrapper for the reporting process.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

public final class RenderProcessClient extends WebViewRenderProcessClient {
    public final void onRenderProcessResponsive(WebView webView, WebViewRenderProcess webViewRenderProcess) {
        // The compat lookup is keyed by the platform render process passed in, so both callbacks
        // resolve the same wrapper for the same process.
        WebViewRenderProcessCompat.forRenderProcess(webViewRenderProcess);
        throw null;
    }

    public final void onRenderProcessUnresponsive(WebView webView, WebViewRenderProcess webViewRenderProcess) {
        WebViewRenderProcessCompat.forRenderProcess(webViewRenderProcess);
        throw null;
    }
}
