package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratatix.tv.lib.domain.HomePageInfo
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The start gate. Each start-up step sets its flag; once every flag is set, the launch sequence
 * (NextPageNavigationCollector) sends the guide or the home screen. A step that fails sends its
 * dialog (maintenance, no service, error); the dialog's "try again" runs onCreate again, which
 * repeats only the steps not yet done.
 */
abstract class WelcomeViewModel(
    val startupRepository: StartupRepository,
    val configUseCase: ConfigUseCase,
    val accountUseCase: AccountUseCase,
    val areaUseCase: AreaUseCase,
    val noticeUseCase: NoticeUseCase,
    val versionUseCase: VersionUseCase,
    val homeIndexUseCase: HomeIndexUseCase,
    val settingsRepository: SettingsRepository,
    val userRepository: UserRepository,
    val continueWatchRepository: ContinueWatchRepository,
    val savedStateHandle: SavedStateHandle,
    val analyticsReporter: AnalyticsReporter
) : ViewModel(), MessageHandler, RemoteConfigManager2.Callback2 {

    val preferenceStore: SettingsRepository = settingsRepository

    /** Screens and dialogs for the start screen to show. */
    val eventChannel = Channel<AppScreen>(Channel.UNLIMITED)

    /** Permissions for the start screen to request; its answer comes back as onCreate or onPermissionDenied. */
    val effectChannel = Channel<List<String>>(Channel.UNLIMITED)

    /** Set when the user chose to update on the optional upgrade dialog: the store opens once the next screen shows. */
    var initialized = false
    var configJob: Job? = null
    val pendingEffects = ArrayList<String>()
    val state: Any = ProgressState()

    // The gate's flags (NextPageNavigationCollector logs them under their older names).
    val launchDone = MutableStateFlow(false)
    val isAppLaunched = MutableStateFlow(false)
    val isDeviceRegistered = MutableStateFlow(false)
    val isConsentShown = MutableStateFlow(false)
    val isUpdateChecked = MutableStateFlow(false)
    val isAdShown = MutableStateFlow(false)
    val isPromoShown = MutableStateFlow(false)
    val isSplashShown = MutableStateFlow(false)
    val accountPermissionGranted = MutableStateFlow(false)
    val isConfigLoaded = MutableStateFlow(false)
    val onboardingDone = MutableStateFlow(false)
    val notificationPermissionHandled = MutableStateFlow(false)

    private val replies = ReplyHandler(this)
    private var startupJob: Job? = null
    private var launchJob: Job? = null
    private var permissionsAsked = false

    init {
        onCreate(BaseApplication.isPhone())
    }

    /** The tablet's and phone's own steps once start-up is done. */
    abstract suspend fun onStartupComplete()

    abstract fun onReset()

    abstract fun onLaunchFinished()

    /**
     * Runs the start gate, or, after the permission answer or a dialog's "try again", the steps
     * not yet done.
     */
    fun onCreate(isMobile: Boolean) {
        if (permissionsAsked) {
            // Notifications are optional; a requested account permission must be granted.
            notificationPermissionHandled.value = true
            if (!pendingEffects.contains(Manifest.permission.GET_ACCOUNTS) || accountsGranted()) {
                accountPermissionGranted.value = true
            }
        }
        if (startupJob?.isActive == true) return
        startupJob = viewModelScope.launch(Dispatchers.IO) {
            RemoteConfigManager2.INSTANCE.getRemoteConfig(this@WelcomeViewModel)
            // Opens the database before anything reads it.
            DatabaseHolder.INSTANCE
            // Copy the device id from the old preferences file once.
            if (!PreferenceStore.getBoolean("vuclip_user_data_transfer_done", false)) {
                val prefs = BaseApplication.instance.getSharedPreferences("com.vuclip.viu_preferences", Context.MODE_PRIVATE)
                PreferenceStore.putString("vu_device_id", prefs.getString("device_id", ""))
                PreferenceStore.putBoolean("vuclip_user_data_transfer_done", true)
            }
            if (launchJob == null) {
                launchJob = viewModelScope.launch(Dispatchers.IO) { runLaunchSequence() }
            }
            startup()
        }
    }

    /** Remote config answered (RemoteConfigManager2). */
    override fun onComplete() {
        onboardingDone.value = true
    }

    /** Remote config failed: the start goes on with the defaults. */
    override fun onFailure() {
        onboardingDone.value = true
    }

    /** Environment, device id, token; then the tablet's or phone's own steps. */
    suspend fun startup() {
        if (!isAppLaunched.value) {
            val dialog = checkEnvironment()
            if (dialog != null) {
                eventChannel.send(dialog)
                return
            }
            isAppLaunched.value = true
            progress(25.0)
        }
        if (!isDeviceRegistered.value) {
            val id = PreferenceStore.getString("vu_device_id", "")
            if (id.isNullOrEmpty() || id == "NULL") {
                PreferenceStore.putString("vu_device_id", UUID.randomUUID().toString())
            }
            isDeviceRegistered.value = true
        }
        if (!isConfigLoaded.value) {
            UniversalTokenFetcher(replies, null).requestToken()
            return
        }
        // A guest has no sign-in or subscription to confirm here; a signed-in user's are kept by
        // the user-state broadcasts once the app runs.
        isPromoShown.value = true
        isSplashShown.value = true
        if (!launchDone.value) {
            withContext(Dispatchers.Main) { onStartupComplete() }
            launchDone.value = true
        }
    }

    /** The settings and permissions, then the first screen once every flag is set. */
    suspend fun runLaunchSequence() {
        isConfigLoaded.first { it }
        configJob = viewModelScope.launch { loadAppStartApisCoroutine(this@WelcomeViewModel) }
        val flags = listOf(
            launchDone, isAppLaunched, isDeviceRegistered, isConsentShown, isUpdateChecked, isAdShown,
            isPromoShown, isSplashShown, accountPermissionGranted, isConfigLoaded, onboardingDone,
            notificationPermissionHandled
        )
        val navigation = NextPageNavigationCollector(this)
        val done = FlowCollector<Unit> { }
        combine(flags) { it }.first { states ->
            navigation.run(done, states)
            states.all { it }
        }
    }

    /** Guest permissions and the home page, once the settings are in. */
    fun loadInitialData() {
        if (!isConsentShown.value) {
            val sender = MessageSender()
            sender.handler = replies
            sender.label = "guest permission"
            EventBus2.getExecutor("Guest Permission").execute(GuestPermissionRunnable(sender))
        }
        if (!isAdShown.value) {
            viewModelScope.launch {
                val result = homeIndexUseCase.fetchHomeIndex("welcome")
                if (result is ResultState.Success<*>) {
                    HomePageHolder.homePageInfo = result.data as HomePageInfo
                    isAdShown.value = true
                    progress(25.0)
                } else {
                    eventChannel.send(AppScreen.ErrorDialog)
                }
            }
        }
    }

    /** Eye devices need the account permissions. */
    fun checkAccountPermission() {
        pendingEffects.addAll(listOf(
            Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
        ))
    }

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                BaseApplication.instance, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            pendingEffects.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        permissionsAsked = true
    }

    /** A denied account permission stops the start; notifications are optional. */
    fun onPermissionDenied() {
        if (pendingEffects.contains(Manifest.permission.GET_ACCOUNTS) && !accountsGranted()) {
            viewModelScope.launch { eventChannel.send(AppScreen.AccountPermissionDeniedDialog) }
        } else {
            accountPermissionGranted.value = true
            notificationPermissionHandled.value = true
        }
    }

    /** Back from the app's settings page: ask again. */
    fun onPermissionSettingsResult() {
        viewModelScope.launch { effectChannel.send(ArrayList(pendingEffects)) }
    }

    private fun accountsGranted(): Boolean = ContextCompat.checkSelfPermission(
        BaseApplication.instance, Manifest.permission.GET_ACCOUNTS
    ) == PackageManager.PERMISSION_GRANTED

    /** The environment (/api/config): null when in service, else the dialog to show. */
    private fun checkEnvironment(): AppScreen? {
        val response = HttpClientUtils.getWithToken(UrlBuilder.build("/api/config"), null, "env")
            ?: return AppScreen.ErrorDialog
        val body = response.bodyText
        val code = try {
            JsonParser.parseString(body).asJsonObject.getAsJsonObject("status")?.get("code")?.asInt ?: 0
        } catch (e: Exception) {
            0
        }
        return when (code) {
            1000101 -> AppScreen.MaintenanceDialog
            1000005 -> AppScreen.NoServiceDialog
            else -> if (body.isNullOrEmpty()) AppScreen.ErrorDialog else null
        }
    }

    private fun progress(step: Double) {
        val progress = state as ProgressState
        progress.doubleValue = minOf(100.0, progress.doubleValue + step)
    }

    /** Replies of the start-up requests. */
    override fun handleMessage(message: Message) {
        when (message.what) {
            10013 -> {
                isConfigLoaded.value = true
                viewModelScope.launch(Dispatchers.IO) { startup() }
            }
            1000014 -> {
                isConsentShown.value = true
                progress(25.0)
            }
            10014, 1000015 -> viewModelScope.launch { eventChannel.send(AppScreen.ErrorDialog) }
        }
    }
}
