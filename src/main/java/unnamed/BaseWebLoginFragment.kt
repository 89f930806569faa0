/*
 * Provides an abstract dialog fragment that shows a web login page in a Compose-hosted WebView and
 * connects that page to native sign-in. The subclass's ViewModel drives the UI: its loginUrl,
 * status and loading flows are collected in onCreateView, and its social login events are
 * forwarded to the page through postMessageToWeb. The page calls back through WebLoginBridge,
 * whose commands start Google, Facebook or Credential Manager flows, store credentials and pending
 * events on the ViewModel, or ask to close. The authInProgress and closeRequested flags are shared
 * by the bridge and the login-state effect, so a close request that arrives during authentication
 * waits for success. The webView field is filled only once the WebView factory runs, so messages
 * posted before then are dropped.
 */
package unnamed

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallelio.pad.R
import unnamed.WebLoginViewModel.LoginState
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * BaseWebLoginFragment
 *
 * This DialogFragment hosts the WebView-based login UI and acts as a thin coordinator:
 * - Exposes a Compose-based UI that renders a single WebView
 * - Injects a JavaScript bridge to talk to the web page
 * - Launches/handles native login channels (Credential Manager, Google, Facebook)
 * - Observes ViewModel state and notifies the web page back through postMessage
 */
abstract class BaseWebLoginFragment<VM : WebLoginViewModel> : DialogFragment() {

    /**
     * Set by the onConfigured callback when the Compose factory builds the WebView; while null,
     * postMessageToWeb returns early and a failed login does not reload anything.
     */
    private var webView: WebView? = null
    /**
     * Called afresh at each use (composition, lifecycle hooks, bridge commands, activity results)
     * rather than cached in this class.
     */
    abstract fun getViewModel(): VM

    /**
     * True from a userAuthenticatedEvent until the login state becomes success or failure; while
     * true, closeViewCommand only records the request.
     */
    private var authInProgress = false
    /**
     * Set by closeViewCommand and not reset in this class; checked on LoginSuccessState so that a
     * deferred close is carried out.
     */
    private var closeRequested = false
    /**
     * Soft input mode the window had before onResume changed it; null until the first resume, in
     * which case onPause restores nothing.
     */
    private var softInputMode: Int? = null

    /**
     * Cancellation handle and single-thread executor of the latest Credential Manager request;
     * replaced on each selector command and released in onDestroyView.
     */
    private var cancellationSignal: CancellationSignal? = null
    private var executor: ExecutorService? = null

    /**
     * Global name under which WebLoginBridge is reachable from page script.
     */
    private val jsInterfaceName: String = "ViuWebView"


    override fun onCreate(savedInstanceState: Bundle?) {
        // In debug mode the default dialog presentation is kept.
        if (!DeviceUtils.isDebugMode()) {
            // Show as an embedded fragment instead of a dialog
            setShowsDialog(false)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the Compose content for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(Objects.requireNonNull(requireContext()))
        // Transparent so that, with the transparent window background set in onStart, only the
        // page and the progress overlay are drawn.
        composeView.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // collectAsState recomposes the content whenever the URL, login state or loading flag
        // changes; the padding passed on is always zero.
        composeView.setContent {
            val viewModel = getViewModel()
            val loginUrl by viewModel.loginUrl.collectAsState()
            val loginState by viewModel.status.collectAsState()
            val loading by viewModel.loading.collectAsState()
            showWebLoginContent(PaddingValues(0.dp), loginUrl, loginState, loading)
        }
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending credential request and stops its thread, then removes every cookie in
        // the shared CookieManager so the next login page starts without the previous session.
        cancellationSignal?.cancel()
        cancellationSignal = null
        executor?.shutdownNow()
        executor = null

        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun onPause() {
        super.onPause()
        // The dialog window is used when shown as a dialog, otherwise the host activity's window,
        // which onResume changed in embedded mode.
        val win = dialog?.window ?: activity?.window
        win?.let { w -> softInputMode?.let { w.setSoftInputMode(it) } }
    }

    override fun onResume() {
        super.onResume()
        val win = dialog?.window ?: activity?.window
        // Saves the current mode before forcing resize so onPause can put the original back.
        win?.let { w ->
            softInputMode = w.attributes.softInputMode
            // Always resize content to make room for the keyboard
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Only has an effect when shown as a dialog; in embedded mode there is no dialog and the
        // block is skipped.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Remove the dim behind the dialog
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while the view is at least STARTED, is cancelled when it drops
        // below and restarts when it returns; each result's data map reaches the page as a
        // nativeSocialLoginCompletedEvent message.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().socialLoginEvents.collect { socialResult ->
                    postMessageToWeb("nativeSocialLoginCompletedEvent", socialResult.data)
                }
            }
        }
    }

    /**
     * Full-screen half-transparent black scrim with a 90 dp rounded dark card holding a spinner;
     * it covers the WebView because it is composed after it in the same Box.
     */
    @Composable
    private fun showProgress() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Surface(
                modifier = Modifier.size(90.dp),
                shape = RoundedCornerShape(8.dp),
                color = Color(0xDD000000)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    @Composable
    private fun showWebLoginContent(
        paddingValues: PaddingValues,
        finalUrl: String,
        loginState: LoginState?,
        loading: Boolean
    ) {
        // Keyed on loginState, so the effect runs once per distinct state: success shows a toast,
        // clears authInProgress and closes only if a close was requested earlier; failure shows a
        // toast, clears authInProgress and reloads the login URL to reset the page. Null and other
        // states do nothing.
        LaunchedEffect(loginState) {
            when (loginState) {
                is LoginState.LoginSuccessState -> {
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.login_success))
                    authInProgress = false
                    // Completes a close that closeViewCommand deferred while authentication was
                    // running.
                    if (closeRequested) {
                        getViewModel().closeLoginPage(this@BaseWebLoginFragment)
                    }
                }
                is LoginState.Failed -> {
                    ResourceUtils.showToast(R.string.login_page_login_failed)
                    authInProgress = false
                    // Does nothing if the WebView has not been built yet.
                    webView?.loadUrl(finalUrl)
                }
                else -> {}
            }
        }

        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // No WebView is created until the ViewModel provides a non-empty URL.
            if (finalUrl.isNotEmpty()) {
                showWebLoginView(
                    url = finalUrl,
                    viewModel = getViewModel(),
                    modifier = Modifier.fillMaxSize(),
                    onConfigured = { wv -> webView = wv }
                )
            }

            if (loading) {
                showProgress()
            }
        }
    }


    /**
     * Hosts a single WebView inside Compose:
     * - Enables JS + storage
     * - Adds a JavaScript interface bridging web <-> native
     */
    @Composable
    private fun showWebLoginView(
        url: String,
        viewModel: WebLoginViewModel,
        modifier: Modifier,
        onConfigured: (WebView) -> Unit
    ) {
        // The factory builds and configures the WebView once; update runs on later recompositions
        // and loads the URL only while the view has none, so a new url value does not navigate a
        // view that has already loaded a page.
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                
                    id = R.id.web_login_webview
                    contentDescription = "web_login_webview"
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus(View.FOCUS_DOWN)
                    requestFocusFromTouch()

                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.textZoom = 100
                    // The WebView keeps no form data, and on API 26 and later autofill is excluded
                    // for the view and its descendants; saved passwords are offered through
                    // showLoginCredentialSelectorCommand.
                    settings.saveFormData = false
                    settings.savePassword = false

                    // Web contents debugging is enabled only when the app is built debuggable; the
                    // setting is static and applies to every WebView in the process.
                    if ((ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        WebView.setWebContentsDebuggingEnabled(true)
                    }

                    CookieManager.getInstance().setAcceptCookie(true)

                    // A new bridge instance is attached to each WebView built here.
                    addJavascriptInterface(
                        WebLoginBridge(),
                        jsInterfaceName
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                    }
                    webViewClient = DashBoardWebViewClient()
                    webChromeClient  = JsAlertAcceptingChromeClient()

                    // The URL is loaded before onConfigured stores the view, so webView becomes
                    // non-null only after navigation has started.
                    loadUrl(url)
                    onConfigured(this)
                }
            },
            modifier = modifier,
            onRelease = { },
            update = { wv -> if (wv.url == null) wv.loadUrl(url) }
        )
    }

    /**
     * Pushes a typed message to the web page via `window.postMessage`.
     * The web app can listen using: `window.addEventListener('message', e => ...)`.
     */
    internal fun postMessageToWeb(type: String, payload: Map<String, Any?>) {
        val wv = webView ?: return
        val origin = loginPageOrigin() ?: return
        val data = mapOf("type" to type, "payload" to payload)
        val gson = Gson()
        val json = gson.toJson(data)
        val js = "window.postMessage($json, ${gson.toJson(origin)});"
        // evaluateJavascript has to run on the WebView's UI thread; post queues it there whatever
        // thread calls this.
        wv.post {
            wv.evaluateJavascript(js, null)
        }
    }

    private fun loginPageOrigin(): String? {
        val uri = Uri.parse(getViewModel().loginUrl.value)
        val scheme = uri.scheme ?: return null
        val host = uri.host ?: return null
        return if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
    }

    /**
     * JavaScript bridge exposed to the web page; handles the commands and events it sends.
     */
    inner class WebLoginBridge : WebCommandBridge() {

        override fun onUnhandledCommand(command: String?, params: LinkedHashMap<String, Any?>) {
            // A null command or a name not matched below is ignored.
            when (command ?: return) {
                "triggerNativeSocialSignInCommand" -> {
                    val viewModel = getViewModel()
                    val activity = activity ?: return
                    val authMethod = (params["authMethod"] as? String) ?: return
                    // Matching uses Locale.ROOT so locale casing rules, such as the Turkish
                    // dotless i, cannot change the name; methods other than google and facebook
                    // are ignored.
                    when (authMethod.lowercase(Locale.ROOT)) {
                        "google" -> {
                            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                                .requestEmail()
                                .build()
                            // The next step runs in GoogleSignOutListener once sign-out completes;
                            // passing the activity scopes the listener to it, so it is removed if
                            // the activity stops first.
                            val client = GoogleSignIn.getClient(activity, options)
                            // Sign out first so the account chooser is always shown
                            client.signOut().addOnCompleteListener(
                                activity,
                                GoogleSignOutListener(client, this@BaseWebLoginFragment)
                            )
                        }

                        "facebook" -> {
                            val helper = FacebookLoginHelper.getInstance()
                            // Results go to a handler on the main looper that updates the
                            // ViewModel; the CallbackManager is created lazily and kept in
                            // FacebookLoginHelper, so onActivityResult forwards to the same
                            // instance this callback is registered on.
                            val handler = FacebookLoginResultHandler(viewModel, Looper.getMainLooper())
                            helper.userInfo = BaseApplication.getUserInfo()
                            val callback = FacebookLoginCallback(helper, handler)
                            val cb = FacebookLoginHelper.callbackManager ?: CallbackManager.Factory.create().also {
                                FacebookLoginHelper.callbackManager = it
                            }
                            LoginManager.getInstance().registerCallback(cb, callback)
                            // Starting the login with the fragment makes the result come back to
                            // this fragment's onActivityResult.
                            LoginManager.getInstance().logInWithReadPermissions(this@BaseWebLoginFragment, helper.permissions)
                        }
                    }
                }

                "showLoginCredentialSelectorCommand" -> {
                    // The previous request is cancelled and its thread stopped before a new one
                    // starts, so the fields always refer to the latest request; the request asks
                    // for saved passwords only, and the handler holds the fragment weakly so a
                    // late result does not keep it alive.
                    cancellationSignal?.cancel()
                    executor?.shutdownNow()
                    val credentialManager = CredentialManager.create(requireContext().applicationContext)
                    val request = GetCredentialRequest(listOf(GetPasswordOption()))
                    val newExecutor = Executors.newSingleThreadExecutor()
                    val signal = CancellationSignal()
                    executor = newExecutor
                    cancellationSignal = signal
                    val fragmentRef = WeakReference(this@BaseWebLoginFragment)
                    val appContext = requireContext().applicationContext
                    credentialManager.getCredentialAsync(
                        appContext,
                        request,
                        signal,
                        newExecutor,
                        CredentialResultHandler(fragmentRef)
                    )
                }

                "saveLoginCredentialCommand" -> {
                    val viewModel = getViewModel()
                    // Keeps the raw parameter map from the page on the ViewModel without checking
                    // its contents.
                    viewModel.credentials = params
                }

                "userAuthenticatedEvent" -> {
                    // Marks authentication as running, so a closeViewCommand received before the
                    // login state settles is deferred.
                    authInProgress = true
                    val viewModel = getViewModel()
                    val act = activity

                    val tokenValue = (params["token"] as? String).orEmpty()

                    // Extract and save offer subscription package URL if present
                    val offerObj = params["offer"] as? JSONObject
                    // A non-blank token starts the login in the ViewModel's scope, which outlives
                    // this view; a blank or missing token fails at once, and the failure branch of
                    // the login-state effect then shows a toast and reloads the page.
                    if (tokenValue.isNotBlank()) {
                        viewModel.viewModelScope.launch {
                            viewModel.handleAuthenticationLogin(tokenValue)
                        }
                    } else {
                        viewModel.status.value = LoginState.Failed("Token is empty")
                        viewModel.loading.value = false
                    }
                    
                    // 处理 offerSubscriptionPackageUrl
                    if (offerObj != null && offerObj.has("subscriptionPackageUrl")) {
                        viewModel.offerSubscriptionPackageUrl = offerObj.getString("subscriptionPackageUrl")
                        val resultIntent = Intent()
                        resultIntent.putExtra("KEY_OFFER_SUBSCRIPTION_PACKAGE_URL", viewModel.offerSubscriptionPackageUrl)
                        act?.setResult(301, resultIntent)
                    }

                    // Each event list may come as a JSONArray or another value; both become a JSON
                    // string parsed into a list of maps. A missing value serializes to "null",
                    // parses to null and becomes an empty list; any exception empties both lists.
                    try {
                        val gson = Gson()
                        val objectListTypeWeb = object : TypeToken<List<Map<String, Any?>>?>() {}.type

                        val eventsFromWeb = params["loginSuccessEvents"]

                        // string -> List<Any>
                        val jsonString = when (eventsFromWeb) {
                            is JSONArray -> eventsFromWeb.toString()
                            else -> gson.toJson(eventsFromWeb)
                        }

                        viewModel.pendingEvents =
                            gson.fromJson<List<Map<String, Any?>>?>(jsonString, objectListTypeWeb) ?: emptyList()

                        val failedEventsFromWeb = params["loginFailedEvents"]
                        val failedJsonString = when (failedEventsFromWeb) {
                            is JSONArray -> failedEventsFromWeb.toString()
                            else -> gson.toJson(failedEventsFromWeb)
                        }

                        // The events to use after a failed login are read from loginFailedEvents
                        // in the same way.
                        viewModel.pendingEventsFallback =
                            gson.fromJson<List<Map<String, Any?>>?>(failedJsonString, objectListTypeWeb) ?: emptyList()
                    } catch (e: Exception) {
                        e.message
                        viewModel.pendingEvents = emptyList()
                        viewModel.pendingEventsFallback = viewModel.pendingEvents
                    }
                }

                "closeViewCommand" -> {
                    // A close happens at once unless authentication is running; otherwise the
                    // success branch performs it. After a failure the flag stays set, and the page
                    // stays open until a later success or close command.
                    closeRequested = true
                    if (!authInProgress) {
                        getViewModel().closeLoginPage(this@BaseWebLoginFragment)
                    }
                }

                "offerActivationFailedEvent" -> {
                    getViewModel()
                    params.toString()
                }
            }
        }
    }

    /**
     * Handles Facebook SDK callback (CallbackManager) and Google Sign-In activity result.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first offered to the shared Facebook CallbackManager, created here if
        // none exists yet; the Google request code is checked afterwards.
        val cb = FacebookLoginHelper.callbackManager ?: CallbackManager.Factory.create().also {
            FacebookLoginHelper.callbackManager = it
        }
        cb.onActivityResult(requestCode, resultCode, data)

        // Google Sign-In request code
        if (requestCode == 1003) {
            val viewModel = getViewModel()
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which leads
                // to the failure toast; missing token, email or name become empty strings before
                // the map goes to the ViewModel in its own scope.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val account = task.getResult(ApiException::class.java)
                val idToken = account?.idToken.orEmpty()
                val email = account?.email.orEmpty()
                val name = account?.displayName.orEmpty()
                val result = mapOf(
                    "type" to "google",
                    "idToken" to idToken,
                    "email" to email,
                    "name" to name
                )

                viewModel.viewModelScope.launch {
                    viewModel.notifyLoginSuccess(result)
                }
            } catch (e: Exception) {
                e.localizedMessage
                ResourceUtils.showToast(R.string.login_page_login_failed)
            }
        }
    }
}
