/*
 * Abstract fragment that puts a WebView inside a ComposeView and answers commands that the loaded
 * page sends through a JavaScript interface. onCreateView sets Compose content whose Content and
 * WebViewHost build the WebView through createWebView. createWebView configures the view,
 * registers a JsBridge, loads the URL and then reports the view back so that mWebView is set.
 * JsBridge reads mWebView and webState from this fragment. On a close command it finishes the
 * activity, and on a consent command it logs analytics and then asks the view model to close the
 * consent banner.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.gallelio.pad.R
import kotlinx.coroutines.launch

/**
 * Base fragment that shows a page in a [WebView] hosted in Compose and handles
 * commands sent from the page through a JavaScript bridge.
 */
abstract class BaseWebViewFragment<VM : WebStateViewModel> : Fragment() {

    /**
     * Stays null until createWebView reports the created view through onWebViewReady, and the
     * close command finishes the activity only once this is set.
     */
    var mWebView: WebView? = null

    /**
     * Passed to addJavascriptInterface, so the page's scripts reach JsBridge under this name.
     */
    val jsInterfaceName = "ViuWebView"

    abstract val url: String

    /**
     * Its closePdpaConsent is called by the bridge, and Content passes it on to WebViewHost.
     */
    abstract val webState: WebStateViewModel

    inner class JsBridge : WebCommandBridge() {
        /**
         * Acts on two command names and ignores every other one; params is read only for the
         * consent command.
         */
        override fun onUnhandledCommand(command: String?, params: LinkedHashMap<String, Any?>) {
            if (command == "closeViewCommand") {
                // The finish is posted to the UI thread, so it runs there whatever thread
                // delivered the command.
                requireActivity().runOnUiThread {
                    if (mWebView != null) {
                        requireActivity().finish()
                    }
                }
                return
            }
            val viewModel = webState
            if (command == "closePdpaConsentCommand") {
                // A missing action gives null, which matches neither branch below, so no event is
                // logged but the banner is still closed.
                val action = params["action"] as String?
                val analytics = FirebaseAnalytics.getInstance(AppBaseActivity.mContext)
                // Both consent events share this bundle, which carries the user level and a fixed
                // screen name.
                val bundle = Bundle()
                bundle.putString("user_type", UserUtils.getUserLevel().toString())
                bundle.putString("event_screen", "Home")

                when (action) {
                    "pdpaAgree" -> {
                        AnalyticsEvents.logPdpaEvent("Consent Granted", "Banner")
                        analytics.logEvent("EN_profileconsent_granted", bundle)
                    }
                    "pdpaLater" -> {
                        AnalyticsEvents.logPdpaEvent("Consent Later", "")
                        analytics.logEvent("EN_profileconsent_later", bundle)
                    }
                }
                // Runs for every consent command, whatever the action, after any analytics calls
                // have been made.
                viewModel.viewModelScope.launch { viewModel.closePdpaConsent() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = ComposeView(requireContext()).apply {
        setContent {
            // Empty padding and a no-op onContentFound are passed here, so page content that the
            // chrome client reports is dropped by this fragment.
            Content(PaddingValues(), url) {}
        }
    }

    @Composable
    fun Content(
        modifierHolder: PaddingValues,
        url: String,
        onContentFound: (String) -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(modifierHolder)
        ) {
            // With an empty url no WebView is created and mWebView stays null, so a close command
            // would then not finish the activity.
            if (url.isNotEmpty()) {
                WebViewHost(
                    url = url,
                    webState = webState,
                    modifier = Modifier.fillMaxSize(),
                    onContentFound = onContentFound,
                    onWebViewReady = { webView -> mWebView = webView }
                )
            }
        }
    }

    @Composable
    fun WebViewHost(
        url: String,
        webState: WebStateViewModel,
        modifier: Modifier,
        onContentFound: (String) -> Unit,
        onWebViewReady: (WebView) -> Unit,
    ) {
        // The factory builds the view and loads the URL once, and update calls loadUrl again with
        // the same url after creation and on later updates.
        AndroidView(
            factory = { ctx ->
                createWebView(
                    this,
                    url,
                    onWebViewReady,
                    onContentFound,
                    ctx
                )
            },
            modifier = modifier,
            onReset = {},
            update = { view -> view.loadUrl(url) }
        )
    }

    companion object {

        @JvmStatic
        @Suppress("SetJavaScriptEnabled", "DEPRECATION")
        fun createWebView(
            fragment: BaseWebViewFragment<*>,
            url: String,
            onViewReady: (WebView) -> Unit,
            onContentFound: (String) -> Unit,
            context: Context,
        ): WebView {
            val webView = WebView(context).apply {
                setBackgroundColor(Color.TRANSPARENT)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                id = R.id.common_webview

                contentDescription = "common_webview"
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus(View.FOCUS_DOWN)
                requestFocusFromTouch()

                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    // Fixing textZoom at 100 percent pins the page's text scale instead of leaving
                    // it to the default setting.
                    textZoom = 100
                    saveFormData = false
                    savePassword = false
                }

                // Web contents debugging is turned on only when the app carries the debuggable
                // flag, and the switch applies to every WebView in the process.
                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.setWebContentsDebuggingEnabled(true)
                }

                CookieManager.getInstance().apply {
                    setAcceptCookie(true)
                }

                fragment.activity
                // A new JsBridge is registered for each WebView, and because it is an inner class
                // its calls read this fragment's mWebView and webState.
                addJavascriptInterface(fragment.JsBridge(), fragment.jsInterfaceName)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The autofill flag exists only from API 26, and this value excludes the
                    // WebView and all its descendants from autofill.
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                }

                webViewClient = DashBoardWebViewClient()

                webChromeClient = CommonWebChromeClient(onContentFound)

                loadUrl(url)
            }

            // Called after loadUrl, so the callback receives a view that has already started
            // loading.
            onViewReady(webView)
            return webView
        }
    }
}
