package unnamed

import android.webkit.WebChromeClient
import android.webkit.WebView

/** Hands the title of each page that loads to onContentFound (an empty title is skipped). */
class CommonWebChromeClient(private val onContentFound: (String) -> Unit) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (!title.isNullOrEmpty()) {
            onContentFound(title)
        }
    }
}
