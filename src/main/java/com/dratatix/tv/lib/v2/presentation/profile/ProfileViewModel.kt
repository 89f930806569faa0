/*
 * Keeps the profile menu's screen state and turns menu events into navigation effects, login
 * prompts, analytics calls and logout. Construction fills uiState from app-wide user, plan and
 * premium state through refreshUserState, then hands the view model to ProfileInitCoroutine.
 * onEvent reads isLogin and isTemporaryAccount from uiState, not from BaseApplication, so those
 * choices are only as fresh as the last refreshUserState call. Effects go out on a
 * MutableSharedFlow with no replay or buffer, so emit suspends until every current collector takes
 * the effect, and an effect emitted while nothing collects is lost.
 */
package com.dratatix.tv.lib.v2.presentation.profile

import unnamed.AnalyticsLogging
import unnamed.TrackingDimensions2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratatix.tv.lib.view.dialog.TvLoginTempUserDialog
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.obmemex.media.data.tracking.client.viu.Screen
import com.obmemex.media.data.tracking.tracker.BasicTracker
import com.gallelio.pad.R
import com.gallelio.tracking.analytics.ViuFAUserEvent
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppBaseActivity
import unnamed.LoginLauncher
import unnamed.AppSettings
import org.greenrobot.eventbus.EventBus
import unnamed.AppUrlHelper
import unnamed.BaseApplication
import unnamed.ChatbotUseCase
import unnamed.FileUtils
import unnamed.LifecycleCallback
import unnamed.LoadingHelper
import unnamed.LoginEvent
import unnamed.UserRepository
import unnamed.ResourceUtils
import unnamed.PartnerTrackingConfig
import unnamed.PreferenceSource
import unnamed.PreferenceStore
import unnamed.PremiumStatus
import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent
import unnamed.ProfileInitCoroutine
import unnamed.ProfileRepository
import unnamed.PayPageLauncher
import unnamed.ProfileUiState
import unnamed.ResultState
import unnamed.UpgradeFlowState
import unnamed.AnalyticsEvents
import androidx.lifecycle.SavedStateHandle
import unnamed.TrackingEvents
import unnamed.UserManagerState
import unnamed.UserUtils

/**
 * Every dependency has a default, so the view model can be built with no arguments;
 * savedStateHandle is a plain parameter, not a property.
 */
class ProfileViewModel(
    val repository: ProfileRepository = ProfileRepository(),
    val preferences: PreferenceSource = PreferenceSource(),
    val chatbotUseCase: ChatbotUseCase = ChatbotUseCase(),
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    val loginChecker: UserRepository = UserRepository()
) : ViewModel(), LifecycleCallback {
    /**
     * Profile menu UI state.
     */
    val uiState = MutableStateFlow(ProfileUiState())

    /**
     * Logout / navigation effects.
     */
    val effects = MutableSharedFlow<ProfileEffect>()
    /**
     * refreshUserState runs before showVideoAd is set, and that later copy changes only
     * showVideoAd. So the stored flag, which defaults to true when absent, sits on top of the
     * refreshed state. ProfileInitCoroutine starts only after both are in place.
     */
    init {
        refreshUserState()
        uiState.value = uiState.value.copy(showVideoAd = PreferenceStore.getBoolean("had_video_ad", true))
        viewModelScope.launch { ProfileInitCoroutine(this@ProfileViewModel) }
    }
    /**
     * The LifecycleCallback hooks do nothing here; trackScreen is the only callback with behavior.
     */
    override fun onStart(){}
    override fun onStop(){}
    override fun onDestroy() {}

    /**
     * Reports the same screen twice: by name through the event facade and as a Firebase
     * screen-view event.
     */
    override fun trackScreen() {
        TrackingDimensions2.createEventFacade().event_screen_name("Profile - Menu")
        AnalyticsLogging.logAnalyticsEvent(ViuFirebaseAnalyticsScreenView.ProfileV2())
    }

    /**
     * Refresh all fields of [uiState] from the cached user and plan state.
     */
    fun refreshUserState() {
        // Both values are read once per refresh; userInfo is read even when logged out but is used
        // only in the logged-in branch.
        val userInfo = BaseApplication.getUserInfo()
        val isLoggedIn = BaseApplication.userLoggedIn

        if (isLoggedIn) {
            uiState.value = uiState.value.copy(isLogin = true)
            // user type 6 is a temporary account
            if (UserUtils.getUserType() == 6) {
                uiState.value = uiState.value.copy(isTemporaryAccount = true)
            } else {
                uiState.value = uiState.value.copy(isTemporaryAccount = false)
            }

            // The raw userId is put into the user_id string resource, so uiState.userId holds
            // display text, not the bare id.
            val id = ResourceUtils.getFormattedString(R.string.user_id, userInfo.userId)
            uiState.value = uiState.value.copy(
                loginMethodTabEntry = UserUtils.getUserType(),
                userId = id
            )
            // "s" is appended directly to the returned directory path, with no separator added
            // here.
            val headFilePath = FileUtils.getFilesSubDir("head") + "s"
            val headFile = File(headFilePath)
            // a locally cached head image is used only when it has content
            if (headFile.exists() && headFile.length() >= 10) {
                uiState.value = uiState.value.copy(avatarUrl = headFilePath)
            } else {
                uiState.value = uiState.value.copy(avatarUrl = userInfo.netSmallHead)
            }
            // A null nickname becomes an empty name rather than null.
            uiState.value = uiState.value.copy(userName = userInfo.nickName ?: "")
        } else {
            // The logged-out state clears avatar and temporary flag and shows the login label as
            // the name; userId is not in this copy, so it keeps its previous value.
            uiState.value = uiState.value.copy(
                isLogin = false,
                isTemporaryAccount = false,
                avatarUrl = null,
                loginMethodTabEntry = UserUtils.getUserType(),
                userName = ResourceUtils.getString(R.string.common_login)
            )
        }

        // These fields are set for both login states; timeStamp changes on every call, so each
        // refresh yields a state that differs at least in timeStamp.
        val plan = user_plan()
        uiState.value = uiState.value.copy(
            showQuotaSection = UserUtils.isShowQuotaSection(),
            isViuPremiumLite = UserUtils.isPremiumWithAds(),
            userPlan = plan,
            timeStamp = System.currentTimeMillis()
        )

        // Level 0 or 1 always shows the icon; level 2 shows it only with Premium Plus and
        // is_upgrade_plus equal to 1; level 3 or higher never shows it.
        val showVipIcon = UserUtils.getUserLevel() < 2 || (UserUtils.getUserLevel() == 2 && PremiumStatus.INSTANCE.hasPremiumPlus && BaseApplication.getUserInfo().getIs_upgrade_plus() == 1)
        val hasPremiumPlus = PremiumStatus.INSTANCE.hasPremiumPlus
        // The plus icon is the default and stays only when the user is level 3 or higher and has
        // Premium Plus; the block below replaces it in every other case.
        var planIcon = R.drawable.viu_vip_plus_white
        // vipIconResId depends only on hasPremiumPlus, unlike planIcon, which also depends on
        // level and ads.
        uiState.value = uiState.value.copy(
            showUserVipIcon = showVipIcon,
            vipIconResId = if (hasPremiumPlus) R.drawable.viu_vip_plus_white else R.drawable.viu_vip
        )
        // Example: level 2 with premium-with-ads gives the lite icon; level 1 gives viu_vip; level
        // 3 without Premium Plus and without ads also gives viu_vip.
        if (UserUtils.getUserLevel() < 3 || !PremiumStatus.INSTANCE.hasPremiumPlus) {
            planIcon = if (UserUtils.getUserLevel() >= 2 && UserUtils.isPremiumWithAds()) {
                R.drawable.viu_vip_lite
            } else {
                R.drawable.viu_vip
            }
        }
        // The quota link shows only when the link type is 0; planIcon is written in this final
        // copy.
        uiState.value = uiState.value.copy(showQuotaLink = UserUtils.getQuotaLinkType() == 0, userVipIconResId = planIcon)
    }

    /**
     * Resolve the display text of the user's plan from its plan name prefix.
     */
    private fun user_plan(): String {
        // The prefixes do not overlap because each ends in an underscore: "PremiumwithAds_x" fails
        // the "Premium_" test, so it reaches its own branch. A name with no known prefix uses
        // planTitle when it is non-empty and the Basic text otherwise.
        val plan_info = UserUtils.getPlanName()
        return if (plan_info.startsWith("Basic_")) {
            ResourceUtils.getString(R.string.Basic_)
        } else if (plan_info.startsWith("Premium_")) {
            ResourceUtils.getString(R.string.Premium_)
        } else if (plan_info.startsWith("PremiumwithAds_")) {
            ResourceUtils.getString(R.string.PremiumwithAds_)
        } else if (plan_info.startsWith("PremiumP_")) {
            ResourceUtils.getString(R.string.PremiumP_)
        } else if (UserUtils.planTitle.length > 0) {
            UserUtils.planTitle
        } else {
            ResourceUtils.getString(R.string.Basic_)
        }
    }

    /**
     * Logout.
     */
    suspend fun logout() {
        // A logged-out user gets no loading, no tracking and no request.
        if (!BaseApplication.userLoggedIn) return
        // Loading is shown through a Main launch rather than directly because logout() runs on
        // Dispatchers.Default when started from LogoutConfirmed; the launch is not awaited.
        viewModelScope.launch(Dispatchers.Main) { LoadingHelper.showLoading() }
        // The label is the user type number as text, for example "6".
        val log_out = ViuFAUserEvent.logout_click()
        log_out.event_label = "" + UserUtils.getUserType()
        AnalyticsLogging.logAnalyticsEvent(log_out)

        // The repository call runs on Main; after it, the method goes on on the caller's
        // dispatcher, which is Default when started from LogoutConfirmed.
        val result = withContext(Dispatchers.Main) {
            repository.logout()
        }

        when (result) {
            is ResultState.Success -> {
                val ret = result.data
                // Only the result 10013 triggers the state broadcast and AppUrlHelper.logout; any
                // other success value ends with just the loading being hidden.
                if (ret == 10013) {
                    UserManagerState.sendUserStateBroadcast(4)
                    withContext(Dispatchers.Main) { AppUrlHelper.logout() }
                }
            }
            else -> {
                // Every non-success result shows the error dialog. Because emit waits for
                // collectors, hiding the loading comes after the dialog effect is delivered.
                effects.emit(ProfileEffect.ErrorDialog)
            }
        }
        // Reached after both success and failure, so the loading shown at the start is always
        // dismissed when repository.logout returns.
        viewModelScope.launch(Dispatchers.Main) { LoadingHelper.hideLoading() }

    }

    // ==================================================================
    // ProfileEvent handling
    // ==================================================================

    fun onEvent(event: ProfileEvent) {
        // Most branches do their work in a viewModelScope coroutine, where effects can be emitted.
        // ContactUsClicked logs its click before launching, and PayPageClicked opens the pay page
        // directly with no coroutine.
        when (event) {
            ProfileEvent.ProfileDefault -> {}
            // Header: login, bind or account info
            ProfileEvent.HeaderClicked -> {
                viewModelScope.launch {
                    // A guest goes to login with code 5 and a logged trigger point. A temporary
                    // account either posts a LoginEvent on EventBus, when partner-eligible, or
                    // goes to login with code 3. Any other user opens user info.
                    if (!uiState.value.isLogin) {
                        effects.emit(ProfileEffect.ToLoginPage(5, "HOME_LOGIN_REGISTER", null))
                        AnalyticsEvents.logTriggerPointLogin(Screen.HOME.value, "HOME_LOGIN_REGISTER")
                    } else if (uiState.value.isTemporaryAccount) {
                        if (UserUtils.isPartnerUserEligible()) {
                            EventBus.getDefault().post(LoginEvent(-1, null, null))
                        } else {
                            effects.emit(ProfileEffect.ToLoginPage(3, null, null))
                        }
                    } else {
                        effects.emit(ProfileEffect.ToUserInfo)
                    }
                }
            }

            // Bookmark
            ProfileEvent.BookmarkClicked -> {
                viewModelScope.launch {
                    // The bookmark screen event is sent in both branches, after either navigation.
                    if (uiState.value.isLogin) {
                        effects.emit(ProfileEffect.ToAccountDetail)
                    } else {
                        LoginLauncher.openLogin(AppBaseActivity.getForegroundActivity(), 2, "HOME_BOOKMARK", null)
                    }
                    TrackingDimensions2.createEventFacade().screen_bookmark()

                }
            }

            ProfileEvent.ScanQrCodeClicked -> {
                viewModelScope.launch {
                    effects.emit(ProfileEffect.ToQrCode)
                }
            }

            ProfileEvent.SettingsClicked -> {
                viewModelScope.launch {
                    effects.emit(ProfileEffect.ToSettings)
                }
            }

            // Connect to TV
            ProfileEvent.ConnectTvClicked -> {
                // Temporary accounts get a dialog instead of the TV login effect; the button-click
                // tracking runs for every outcome.
                viewModelScope.launch {
                    if (uiState.value.isLogin) {
                        if (uiState.value.isTemporaryAccount){
                            TvLoginTempUserDialog(3).showDialog()
                        } else{
                            effects.emit(ProfileEffect.ToTvLogin)
                        }
                    } else {
                        effects.emit(ProfileEffect.ToLoginPage(4, "CONNECT_TV_ENJOY_TV_ACCESS", "3"))
                    }
                    TrackingDimensions2.createEventFacade().event_buttonClick(Screen.TV_LOGIN, "Login Smart TV")
                }
            }

            // Contact us: web page, chatbot or contact us page
            ProfileEvent.ContactUsClicked -> {
                // The click is tracked before any routing decision, so it is logged even when the
                // coroutine ends early.
                TrackingDimensions2.createEventFacade().event_1viu_contact_us_clicked()
                viewModelScope.launch {
                    val viuContactUs = ProfileEffect.ToContactUs
                    // Phone users in area 1000 always get the web page and never reach the chatbot
                    // check. Example: with language id 3, the URL ends in language_flag_id=3.
                    if (loginChecker.isPhoneUser()) {
                        if (AppSettings.area == 1000) {
                            val files_server = AppUrlHelper.getCurrentServer().getFileServer()
                            val url = "$files_server/ott/redirect/index.php?page=appcontactus&language_flag_id=" + AppSettings.currentLanguageId
                            val title = ResourceUtils.getString(R.string.sidemenu_contact_us)
                            effects.emit(ProfileEffect.ToContactUsWebPage(title, url))
                            return@launch
                        }
                    }
                    // Users at level 0 or below, or with the chat entry flag off, go straight to
                    // contact us without a quota request.
                    if (UserUtils.getUserLevel() <= 0 || !BaseApplication.flagShowViuChatEntry) {
                        effects.emit(viuContactUs)
                        return@launch
                    }
                    // The loading flag is set only around the quota request and cleared after any
                    // result. Chatbot opens only on a successful result with quota; a failure or
                    // no quota falls back to contact us.
                    uiState.value = uiState.value.copy(showChatEntryLoading = true)
                    val quotaResult = chatbotUseCase.getChatbotQuota()
                    when (quotaResult) {
                        is ResultState.Success -> {
                            if (quotaResult.data.has_chatbot_quota) {
                                effects.emit(ProfileEffect.ToWebWithToken)
                            } else {
                                effects.emit(viuContactUs)
                            }
                        }
                        else -> {
                            effects.emit(viuContactUs)
                        }
                    }
                    uiState.value = uiState.value.copy(showChatEntryLoading = false)
                }
            }
            // Click "Log out"
            ProfileEvent.LogoutClicked -> {
                viewModelScope.launch {
                    // This only asks for confirmation; LogoutConfirmed performs the logout.
                    effects.emit(ProfileEffect.LogoutDialog)
                }
            }
            ProfileEvent.LogoutConfirmed -> {
                // Runs on Default; logout switches to Main for UI and repository work itself.
                viewModelScope.launch(Dispatchers.Default) {
                    logout()
                }
            }
            ProfileEvent.SwitchServerClicked -> {
                viewModelScope.launch {
                    effects.emit(ProfileEffect.ToSwitchServer)
                }
            }
            // Download
            ProfileEvent.DownloadClicked -> {
                // Unlike bookmark and history, the click is tracked only for logged-in users;
                // guests are sent straight to login with code 1.
                viewModelScope.launch {
                    if (uiState.value.isLogin) {
                        TrackingDimensions2.createEventFacade().event_buttonClick(Screen.MEMBER_CENTER, "Download")
                        effects.emit(ProfileEffect.ToDownload)
                    } else {
                        LoginLauncher.openLogin(AppBaseActivity.getForegroundActivity(), 1, "HOME_DOWNLOAD", null)
                    }
                }

            }

            ProfileEvent.DumpLogsClicked -> {
                viewModelScope.launch {
                    effects.emit(ProfileEffect.ToSupport)
                }
            }

            // History
            ProfileEvent.HistoryClicked -> {
                viewModelScope.launch {
                    // Guests go to login with code 3; the history screen event is sent for both
                    // outcomes.
                    if (uiState.value.isLogin) {
                        effects.emit(ProfileEffect.ToHistory)
                    } else {
                        LoginLauncher.openLogin(AppBaseActivity.getForegroundActivity(), 3, "HOME_HISTORY", null)
                    }
                    TrackingDimensions2.createEventFacade().screen_history()
                }
            }

            ProfileEvent.BetaFeedbackClicked -> {
                viewModelScope.launch {
                    effects.emit(ProfileEffect.ToFeedbackEmail)
                }
            }

            // Upgrade: set the upgrade referrer and trigger point, then route to login or member center
            ProfileEvent.UpgradeClicked -> {
                // The referrers, entry-point dimension and partner trigger point are all written
                // before routing, so the login or upgrade page reached next sees them.
                viewModelScope.launch {
                    UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = "PROFILE_MENU_UPGRADE"
                    UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = "PROFILE_MENU_UPGRADE"
                    BasicTracker.getGlobalCustomVariables().addDimension(Dimension.ENTRY_POINT, UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER)
                    TrackingEvents.trackProfileSubscription(Screen.MEMBER_CENTER)
                    PartnerTrackingConfig.partner_trigger_point = "VIU_APP_MEMBER_CENTER_GET_PREMIUM"
                    // This reads the user type directly instead of uiState.isTemporaryAccount, so
                    // it does not depend on the last refresh. Temporary accounts take the same
                    // partner-or-login choice as the header, but with login code 6; all others get
                    // the upgrade page and an interest event.
                    if (UserUtils.getUserType() == 6) {
                        if (UserUtils.isPartnerUserEligible()) {
                            EventBus.getDefault().post(LoginEvent(-1, null, null))
                        }
                        else {
                            effects.emit(ProfileEffect.ToLoginPage(6, "ul_complete_register", "PROFILE_MENU_UPGRADE"))
                        }
                    }
                    else {
                        effects.emit(ProfileEffect.ToVipTransferPage())
                        TrackingDimensions2.createEventFacade().event_profileSubscriptionInterest(Screen.HOME)
                    }
                }
            }

            ProfileEvent.OpenLoggerClicked -> {
                viewModelScope.launch {
                    effects.emit(ProfileEffect.ToLogList)
                }
            }
            ProfileEvent.SwitchRegionsClicked -> {
                viewModelScope.launch {
                    effects.emit(ProfileEffect.ToSwitchRegions)
                }
            }

            ProfileEvent.PayPageClicked -> {
                // Runs synchronously on the caller's thread, with no tracking and no effect
                // emitted.
                PayPageLauncher.open()
            }
        }
    }
}
