package unnamed

import android.webkit.WebViewClient

/** The client of the app's own pages (web sign-in, consent): links and redirects load in the same WebView. */
class DashBoardWebViewClient : WebViewClient()
