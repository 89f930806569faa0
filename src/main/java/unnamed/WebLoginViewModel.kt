/*
 * Drives a web sign-in screen. Saved-state arguments pick the page URL exposed through loginUrl,
 * and a token handed back by the page is checked against the profile endpoint, stored and applied
 * to the app's user. status, message and loading are state flows for the screen, while native
 * social sign-in results travel over a buffered channel to socialLoginEvents. On close,
 * closeLoginPage sets the activity result, offers to save entered credentials through the
 * Credential Manager, fires the subclass hooks and dismisses or finishes the screen. Queued
 * analytics events are logged through flushEvents.
 */
package unnamed


import androidx.lifecycle.ViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.withContext
import com.dratatix.tv.lib.domain.User.UserBean
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class WebLoginViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed class LoginState {
        object Loading : LoginState()
        data class Failed(val message: String) : LoginState()
        object LoginSuccessState : LoginState()
    }

    /**
     * Starts at Loading. Within this class only handleAuthenticationLogin moves it to Failed or
     * LoginSuccessState, and closeLoginPage treats any state but success as a cancel.
     */
    val status = MutableStateFlow<LoginState>(LoginState.Loading)
    val message = MutableStateFlow("")
    val loading = MutableStateFlow(false)

    val eventLabel: String? = savedStateHandle["eventLabel"]
    /**
     * A missing integer argument falls back to -1, so a requestCode of -1 never matches the 300
     * checked on close.
     */
    val action: Int = savedStateHandle["action"] ?: -1
    val requestCode: Int = savedStateHandle["requestCode"] ?: -1
    val referrer: String? = savedStateHandle["login_referrer"]
    val singtelJwt: String? = savedStateHandle["singtel_jwt"]
    val ula: String? = savedStateHandle["ula"]
    val path: String? = savedStateHandle["path"]
    val bindAccount: Boolean? = savedStateHandle["ul_binding_account"]
    val offerDoLogin: String? = savedStateHandle["OFFER_DO_LOGIN"]
    /**
     * Defaults to 2 when the argument is absent.
     */
    val requestUserLevel: Int = savedStateHandle["requestUserLevel"] ?: 2
    val isDeeplink: Boolean = savedStateHandle["is_deeplink"] ?: false
    val code: String? = savedStateHandle["code"]

    /**
     * The web sign-in page, chosen by the arguments above: the partner pages for a JWT or StarHub
     * referrer or a given path, else the sign-in or completion page, with the ULA and binding flags.
     */
    val loginUrl = MutableStateFlow(buildLoginUrl())

    /** Results of native social sign-ins, handed on to the web page. */
    class SocialLoginResult(val data: Map<String, Any?>)

    /**
     * Email and password captured from the page, cleared after a save attempt in
     * loginWithCredentials. A pair equal to savedEmail and savedPassword is not offered again.
     */
    var credentials: LinkedHashMap<String, Any?>? = null
    var savedEmail: String? = null
    var savedPassword: String? = null
    var offerSubscriptionPackageUrl: String? = null
    /**
     * Stops loginWithCredentials from starting a second save while one is running.
     */
    var loginInProgress = false

    /**
     * Analytics events waiting for flushEvents. The first list is used while the lifecycle is
     * active and the fallback list otherwise.
     */
    var pendingEvents: List<Map<String, Any?>> = emptyList()
    var pendingEventsFallback: List<Map<String, Any?>> = emptyList()

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills.
     * receiveAsFlow hands each event to a single collector, so two collectors split the events
     * between them.
     */
    protected val eventChannel = Channel<Any?>(Channel.BUFFERED)
    protected val eventFlow = eventChannel.receiveAsFlow()
    /**
     * Only SocialLoginResult values reach collectors of this flow; any other value it receives
     * from the channel is consumed and dropped.
     */
    val socialLoginEvents = eventFlow.filterIsInstance<SocialLoginResult>()

    private fun buildLoginUrl(): String {
        val baseUrl = AppUrlHelper.getCurrentServer().getWebUrl()
        // Referrer checks come before path, so path is ignored for the JWT and partner referrers.
        // For example, a null referrer with path "account" gives the base URL plus
        // "/account?platform=android".
        var url = if ("JWT_login" == referrer) {
            "$baseUrl/singtel-login/android?jwt=$singtelJwt"
        } else if ("starhub" == referrer) {
            "$baseUrl?platform=android&starhub_signin=1"
        } else if (!StringUtils2.isEmpty(path)) {
            "$baseUrl/$path?platform=android"
        } else if ("ul_complete_register" == referrer) {
            "$baseUrl/complete-registration?platform=android"
        } else {
            "$baseUrl/?platform=android"
        }
        // Every branch above already has a query string, so appending with & stays valid. A null
        // bindAccount counts as false.
        if (ula != null) {
            url += "&ula=$ula"
        }
        if (bindAccount == true) {
            url += "&bindAccount=1"
        }
        return url
    }

    /** A native social sign-in finished: its result goes to the web page. */
    suspend fun notifyLoginSuccess(result: Map<String, Any?>) {
        eventChannel.send(SocialLoginResult(result))
    }

    /**
     * The web page signed the user in and handed over the token: it becomes the app's token, the
     * user's profile is read with it and the screens are told. A token that gives no signed-in
     * user fails the sign-in.
     */
    suspend fun handleAuthenticationLogin(token: String) {
        // loading brackets the call and is reset at the end for both success and failure.
        loading.value = true
        val user = withContext(Dispatchers.IO) {
            // The profile is read on the IO dispatcher with the new token before it is stored
            // anywhere. An empty body, or a parse result without data or user, gives null.
            val response = HttpClientUtils.getWithToken(UrlBuilder.build("/api/auth/profile"), token, null)
            val body = response?.getBodyText()
            response?.close()
            if (body.isNullOrEmpty()) null else JsonUtils3.parseJson(UserBean::class.java, body, null)?.data?.user
        }
        // A user_id of 0 is treated the same as no user.
        if (user == null || user.user_id == 0) {
            status.value = LoginState.Failed("No signed-in user")
        } else {
            // Only a token that yields a user is stored, both in memory and in preferences, before
            // signIn fills the user info.
            withContext(Dispatchers.IO) {
                UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = token
                PreferenceStore.put("UNIVERSAL_TOKEN", token)
            }
            signIn(user, token)
            // The screens refresh (user state 2, as after a profile refresh); a new screen is
            // replayed this state rather than an earlier sign-out's 4.
            UserManagerState.sendUserStateBroadcast(2)
            status.value = LoginState.LoginSuccessState
        }
        loading.value = false
    }

    abstract fun notifyLoginSuccess()
    abstract fun notifyLoginCancelled()
    abstract fun notifyNavigationDone()
    abstract fun notifyDataRefreshed()

    fun closeLoginPage(fragment: Fragment?) {
        // Runs apart from the result handling below. After 500 ms on the main thread it completes
        // the startup steps "ula" and "universal login", if they are found.
        viewModelScope.launch(Dispatchers.Main) {
            delay(500)
            StartupManager.findStep("ula")?.complete()
            StartupManager.findStep("universal login")?.complete()
        }

        viewModelScope.launch {
            val activity = fragment?.activity
            val context: Context? = activity

            // Any state other than LoginSuccessState, including Loading and Failed, sets
            // RESULT_CANCELED.
            if (status.value != LoginState.LoginSuccessState) {
                activity?.setResult(Activity.RESULT_CANCELED)
                notifyLoginCancelled()
            } else {
                // The credential save is awaited before the result is set, so closing waits for
                // the Credential Manager to finish.
                credentials?.let {
                    if (context != null) {
                        loginWithCredentials(context)
                    }
                }

                // Result 301 carries the offer URL only for request code 300 with a URL present;
                // every other success gets 888.
                if (requestCode == 300 && offerSubscriptionPackageUrl != null) {
                    val result = Intent()
                        .putExtra("KEY_OFFER_SUBSCRIPTION_PACKAGE_URL", offerSubscriptionPackageUrl)
                    activity?.setResult(301, result)
                } else {
                    activity?.setResult(888)
                }
                notifyLoginSuccess()
                notifyDataRefreshed()
                notifyNavigationDone()
            }

            // Dismiss dialog or navigate
            if (fragment is androidx.fragment.app.DialogFragment && fragment.dialog != null) {
                // Only a dialog fragment whose dialog is present is dismissed. Its activity is
                // finished as well when it is the nav-graph activity.
                fragment.dismissAllowingStateLoss()
                if (activity is com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity) {
                    activity.finish()
                }
            } else if (fragment != null) {
                // Any other fragment is handed to NavTransitions.finishIfNoBackStack.
                NavTransitions.finishIfNoBackStack(fragment)
            }
        }
    }

    suspend fun loginWithCredentials(context: Context) {
        // Returns without saving in any of these cases: a save is running, there are no
        // credentials, either field is blank, or the pair matches the saved one (email compared
        // ignoring case).
        if (loginInProgress) return
        val credentials = this.credentials ?: return
        val email = credentials["email"] as? String ?: ""
        val password = credentials["password"] as? String ?: ""

        if (email.isBlank() || password.isBlank()) return
        if (email.equals(savedEmail, ignoreCase = true) && password == savedPassword) return

        loginInProgress = true
        try {
            val credentialManager = CredentialManager.create(context)
            val passwordCredentialData = CreatePasswordRequest(email, password)
            // Any exception from creating the credential is caught below, and the credentials are
            // cleared in every case once the attempt ends.
            credentialManager.createCredential(context, passwordCredentialData)

        } catch (e: Exception) {
            loginInProgress = false
            e.localizedMessage
        }
        loginInProgress = false
        this.credentials = null
    }

    @Suppress("UNCHECKED_CAST")
    fun flushEvents(lifecycleActive: Boolean) {
        try {
            if (lifecycleActive) {
                if (pendingEvents.isEmpty()) return
                pendingEvents.forEach {
                    val analyticsData = it.toAnalyticsParams()
                    // toAnalyticsParams always returns a HashMap, so this cast holds.
                    AnalyticsLogging.logMapEvent(analyticsData as HashMap<String, Any>)
                    analyticsData.toString()
                }
            } else {
                if (pendingEventsFallback.isEmpty()) return
                pendingEventsFallback.forEach {
                    val analyticsData = it.toAnalyticsParams()
                    AnalyticsLogging.logMapEvent(analyticsData as HashMap<String, Any>)
                    analyticsData.toString()
                }
            }
        } catch (e: Exception) {
            e.message
        }
        pendingEventsFallback = emptyList()
        pendingEvents = emptyList()
    }

    companion object {
        /** The signed-in user of a token becomes the app's viewer (the web sign-in, a start with a stored token). */
        @JvmStatic
        fun signIn(user: UserBean.Data.User, token: String) {
            // Copies the profile fields onto the shared user info, sets its token, updates the
            // permit cache and marks the app as logged in.
            val userInfo = BaseApplication.getUserInfo()
            userInfo.userId = user.user_id
            userInfo.userName = user.username
            userInfo.nickName = user.nickname
            userInfo.type = user.type
            userInfo.userLevel = user.user_level
            // How the account signs in (1 email, 2 Facebook, ...), which the profile screens read.
            userInfo.userType = user.account_type
            userInfo.token = token
            PermitCache.update(user.permit)
            BaseApplication.setLoggedIn(true)
        }

        /**
         * Renames the known camelCase keys to analytics keys, copying only the keys that are
         * present (a null value is copied too), then adds each eventDimensions entry. For example,
         * eventGroup "g" with the dimension {key "tier", value 2} gives {event_group "g", tier 2}.
         * A dimension can overwrite a renamed key, and entries without a non-empty string key are
         * skipped.
         */
        fun Map<String, Any?>.toAnalyticsParams(): HashMap<String, Any?> {
            val out = HashMap<String, Any?>()

            if (containsKey("eventName")) out["eventName"] = this["eventName"]
            if (containsKey("eventGroup")) out["event_group"] = this["eventGroup"]
            if (containsKey("eventCategory")) out["event_category"] = this["eventCategory"]
            if (containsKey("eventAction")) out["event_action"] = this["eventAction"]
            if (containsKey("eventLabel")) out["event_label"] = this["eventLabel"]
            if (containsKey("screenGroup")) out["screen_group"] = this["screenGroup"]

            (this["eventDimensions"] as? List<*>)?.forEach { item ->
                val entry = item as? Map<*, *>
                val key = entry?.get("key") as? String
                val value = entry?.get("value")
                if (!key.isNullOrEmpty()) out[key] = value
            }

            return out
        }
    }

}
