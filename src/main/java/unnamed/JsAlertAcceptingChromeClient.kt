/*
 * A web chrome client that confirms every JavaScript alert at once and returns true, so the web
 * view shows no alert dialog of its own.
 */
package unnamed

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

class JsAlertAcceptingChromeClient : WebChromeClient() {
    override fun onJsAlert(
        webView: WebView?,
        url: String?,
        message: String?,
        jsResult: JsResult?
    ): Boolean {
        jsResult?.confirm()
        return true
    }
}
