package unnamed

import android.webkit.WebViewClient

/** The web sign-in page's client: its links and redirects load in the same WebView. */
class DashBoardWebViewClient : WebViewClient()
