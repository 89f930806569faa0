package com.gallelio.pad.v2.presentation.home

import unnamed.TrackingDimensions2
import android.app.ActivityManager
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.WindowManager

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import com.dratatix.tv.lib.activity.CategoryIdChangeActivity
import com.dratatix.tv.lib.activity.ProductIdChangeActivity
import com.dratatix.tv.lib.domain.HomePageInfo
import com.dratatix.tv.lib.function.adstatic.AdFrame
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.dratatix.tv.lib.v2.presentation.common.ui_component.ViuBottomNavigationBar
import com.dratatix.tv.lib.v2.presentation.micro_drama.deeplink.MicroDramaCategoryDeeplinkActivity
import com.dratatix.tv.lib.v2.presentation.micro_drama.deeplink.MicroDramaVodDeeplinkActivity
import com.dratatix.tv.lib.view.dialog.DialogCallbackInterface
import com.dratatix.tv.lib.view.dialog.ExitConfirmDialog
import com.dratatix.tv.lib.view.dialog.TvLoginTempUserDialog
import com.dratatix.tv.lib.view.dialog.VipPrompt.UpgradePrompt
import com.dratatix.tv.lib.view.dialog.ViuDialog
import com.obmemex.media.data.tracking.client.viu.Dimension
import com.gallelio.pad.R
import com.gallelio.pad.ui.activity.DownloadActivity
import com.gallelio.pad.ui.activity.HomeShowAllActivity
import com.gallelio.pad.ui.activity.SearchActivity
import com.gallelio.pad.ui.activity.TagActivity
import com.gallelio.pad.ui.activity.TvLoginActivity
import com.gallelio.pad.ui.activity.UserCenterDetailActivity
import com.gallelio.pad.ui.activity.vip.GlobeDeferredActivity
import com.gallelio.pad.ui.activity.vip.TvOnBoardingActivatedActivity
import com.gallelio.pad.ui.activity.vip.TvOnBoardingWelcomeActivity
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity
import com.gallelio.pad.ui.activity.web.PushAdWebActivity
import com.gallelio.pad.ui.receiver.NetworkChangeReceiver
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions
import com.gallelio.tracking.analytics.ViuFALinkEvent

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActiveButtonClickListener
import unnamed.ActivityRegistry
import unnamed.SplashAdFailedListener
import unnamed.AnalyticsLogging
import unnamed.AnalyticsReporter
import unnamed.AppSettings
import unnamed.AreaUtils
import unnamed.BackgroundSetupTask
import unnamed.StartupManager
import unnamed.BaseActivity
import unnamed.BaseApplication
import unnamed.LoginLauncher
import unnamed.ChannelListLoader
import unnamed.ClickActionListener
import unnamed.HomeLivePlayerFragment
import unnamed.DefaultLocales
import unnamed.DestinationChangedListener
import unnamed.DispatchRunnable9
import unnamed.EndpointArnListener
import unnamed.EntranceTracker
import unnamed.ErrorDialogController
import unnamed.FastChannelDataManager
import com.gallelio.pad.ui.activity.FirebaseTokenListener
import unnamed.HandlerHolder
import unnamed.HomePageHolder
import unnamed.SessionStatus
import unnamed.LoadingDialog
import unnamed.LoginRequiredEvent
import unnamed.MainActivityClickListener
import unnamed.MenuSearchClickListener
import unnamed.MessageHandler
import unnamed.NavBarDestinationListener
import unnamed.NavItemSelectedListener
import unnamed.NetworkUtils3
import unnamed.NewIntentListener
import unnamed.PartnerTrackingConfig
import unnamed.PayPageLauncher
import unnamed.PreferenceStore
import unnamed.ResourceUtils
import unnamed.RetryConfirmListener
import unnamed.SplashAdTask
import unnamed.StartupRunnable
import unnamed.StringUtils2
import unnamed.SubscriptionRequest
import unnamed.SubscriptionSyncer
import unnamed.EventBus2
import unnamed.DeviceUtils
import unnamed.TvConnectGuideDialog
import unnamed.TvPinBinder
import unnamed.UniversalTokenFetcher
import unnamed.UpgradeFlowState
import unnamed.ClearCacheTask
import unnamed.UserState
import unnamed.UserRefreshRequest
import unnamed.UserUtils
import unnamed.ValueUtils
import unnamed.VipRedeemCodeTask

class MainActivity : HomeLivePlayerFragment(), DialogCallbackInterface {
    /**
     * Assigned in initView from the NavHostFragment; onKeyDown reads it, so it must not be used
     * before initView has run.
     */
    lateinit var navController: NavHostController
    /**
     * Snapshot of HomePageHolder.homePageInfo taken in init. The home-grid deeplink dereferences
     * it with !!, so a null snapshot makes that branch throw.
     */
    var homePageInfo: HomePageInfo? = null
    /**
     * Guards onTokenRefreshEvent so the kickout dialog is shown at most once per invalid session.
     * It is set back to false only on the silent token-refresh path.
     */
    @JvmField
    var kickoutHandled = false
    /**
     * Target account for the upgrade deeplink (type 110). showUpgradeAccountMismatch reads both
     * fields and then resets them to "" and -1.
     */
    var upgradeNickname: String? = null
    var upgradeUserId = 0
    /**
     * Created in init. It is shown before asynchronous requests and closed by messages 10013,
     * 10014 and 1000018 in handleMessage.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Created in init as the error dialog for message 10014. Its retry button hides the dialog,
     * shows the loading dialog and requests a new token.
     */
    lateinit var dialogCallback: ErrorDialogController
    /**
     * Made visible only when notifications are enabled, together with the yellow status bar set in
     * initView.
     */
    lateinit var viuIconCover: View
    /**
     * Built with this activity. It is handed to every background helper in this class
     * (subscription sync, channel list, token fetch, pin binding, redeem code) and receives the
     * codes this class posts itself.
     */
    @JvmField
    val uiHandler: MessageHandler.WeakMessageHandler =
        MessageHandler.WeakMessageHandler(this)

    /**
     * Reacts to a user-state change after the base class has handled it. State 0 is ignored. For
     * example, state 4 skips the subscription sync but can still reload the channel list.
     */
    override fun onUserStateChanged(userState: Int) {
        super.onUserStateChanged(userState)
        if (userState == 0) return

        val handler = uiHandler
        // One try block covers every step, so an exception in an early step skips the later ones,
        // including the ad frame refresh, and is only printed.
        try {
            // Subscription sync runs only for a logged-in premium-or-above user, and never for
            // state 4.
            if (userState != 4 && BaseApplication.userLoggedIn
                && UserUtils.isPremiumOrAbove()
            ) {
                SubscriptionSyncer(handler).sync()
            }

            // The channel list is reloaded only for states 1, 2, 4 and 6, and only while fast
            // channels are shown. PartnerTrackingConfig is reset first so the load uses its
            // instanceID; if that is null, the !! throws and the catch below takes over.
            if (FastChannelDataManager.INSTANCE.isShowFastChannel
                && (userState == 2 || userState == 1
                        || userState == 4 || userState == 6)
            ) {
                PartnerTrackingConfig.reSet()
                ChannelListLoader(handler).loadChannelList(PartnerTrackingConfig.instanceID!!)
            }

            // In the special area the Globe notice applies only to non-premium users, so becoming
            // premium hides it and stores the hidden flag.
            if (AreaUtils.isSpecialArea() && UserUtils.isPremiumOrAbove()) {
                hideGlobeNotice()
            }

            AdFrame.refreshAdFrame("Home")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouldAppInitialized(): Boolean {
        return true
    }

    /**
     * Inflates activity_main, then builds the bottom menu in code. Every item uses order
     * Menu.NONE, so items appear in the order they are added: home, micro drama (optional), live
     * TV (optional), search, profile.
     */
    override fun initView() {
        super.initView()
        setContentView(R.layout.activity_main)

        // The cast requires nav_host_fragment in activity_main to be a NavHostFragment; any other
        // fragment type throws ClassCastException.
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = navHostFragment.navController as NavHostController

        val bottomNavBarLayout: ViuBottomNavigationBar =
            findViewById<ViuBottomNavigationBar>(R.id.bottom_nav_bar_layout)
        val bottomNavigationView: NavigationBarView = bottomNavBarLayout.bottomNav

        val menu: Menu = bottomNavigationView.getMenu()

        menu.add(
            /* groupId = */ Menu.NONE,
            /* itemId = */ R.id.home_nav_graph,
            /* order = */ Menu.NONE,
            /* titleRes = */ R.string.bottom_nav_button_home
        ).setIcon(R.drawable.ic_nav_home)

        bottomNavBarLayout.setTag("bottom_nav_home_btn")

        // The micro-drama tab exists only when BaseApplication.hasMicroDrama is set at this point.
        // Deeplinks 400 to 403 check the same flag.
        if (BaseApplication.hasMicroDrama) {
            menu.add(
                /* groupId = */ Menu.NONE,
                /* itemId = */ R.id.short_nav_graph,
                /* order = */ Menu.NONE,
                /* titleRes = */ R.string.bottom_nav_button_micro_drama
            ).setIcon(R.drawable.ic_nav_micro_drama)
            bottomNavBarLayout.setTag("bottom_nav_shorts_btn")
        }

        // The live TV tab is added only while fast channels are shown. Deeplink 301 selects this
        // item id.
        if (FastChannelDataManager.INSTANCE.isShowFastChannel) {
            menu.add(
                /* groupId = */ Menu.NONE,
                /* itemId = */ R.id.live_nav_graph,
                /* order = */ Menu.NONE,
                /* titleRes = */ R.string.bottom_nav_button_channel
            ).setIcon(R.drawable.ic_nav_live_tv)

            bottomNavBarLayout.setTag("bottom_nav_live_tv_btn")
        }

        // The search entry is a menu item with its own click listener rather than a navigation
        // graph destination.
        val searchMenuItem = menu.add(
            /* groupId = */ Menu.NONE,
            /* itemId = */ R.id.bottom_nav_search_btn,
            /* order = */ Menu.NONE,
            /* titleRes = */ R.string.bottom_nav_button_search
        ).setIcon(R.drawable.ic_nav_search)

        bottomNavBarLayout.setTag("bottom_nav_search_btn")

        searchMenuItem.setOnMenuItemClickListener(MenuSearchClickListener(bottomNavBarLayout))

        menu.add(
            /* groupId = */ Menu.NONE,
            /* itemId = */ R.id.profile_menu_nav_graph,
            /* order = */ Menu.NONE,
            /* titleRes = */ R.string.bottom_nav_button_profile
        ).setIcon(R.drawable.ic_nav_profile)

        bottomNavBarLayout.setTag("bottom_nav_profile_btn")

        // Two destination listeners and an item-selected listener link the menu and navController
        // in both directions: tapping a tab navigates, and navigating updates the bar.
        val destinationChangedListener =
            DestinationChangedListener(bottomNavBarLayout)

        navController.addOnDestinationChangedListener(destinationChangedListener)

        bottomNavigationView.setOnItemSelectedListener(
            NavItemSelectedListener(
                navController
            )
        )

        // The bar view is held through a WeakReference, so this listener does not keep the view
        // alive after the activity goes away.
        navController.addOnDestinationChangedListener(
            NavBarDestinationListener(WeakReference(bottomNavigationView), navController)
        )

        // Stored in the inherited field; deeplinks 301 and 101 later switch tabs through
        // getViuBottomNavBar().
        viuBottomNavView = bottomNavBarLayout

        // The safe cast leaves the startup step untouched when the "ad colony" step is missing or
        // is not a SplashAdTask.
        val splashAdTask =
            StartupManager.findStep("ad colony") as? SplashAdTask
        if (splashAdTask != null) {
            splashAdTask.adStateListener = SplashAdFailedListener()
        }

        // StartupRunnable runs on uiHandler 500 ms later, after the layout and navigation set up
        // above are in place.
        uiHandler.postDelayed(StartupRunnable(), 500)

        viuIconCover = findViewById<View>(R.id.viu_icon_cover)
        // With notifications enabled, the window draws its own status bar background in
        // viu_yellow, and the icon cover view is shown.
        if (BaseApplication.isNotificationsEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            getWindow().setStatusBarColor(ResourceUtils.getColor(this, R.color.viu_yellow))
            viuIconCover.setVisibility(View.VISIBLE)
        }

        // Lets this activity react to intents that reach it while it already exists, such as the
        // micro-drama relaunch intents built in routeNotificationDeeplink.
        addOnNewIntentListener(NewIntentListener(this))

        // API 35 状态栏修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and above this runs after the yellow colour set above, so a transparent
            // status bar wins when both branches apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(Color.TRANSPARENT)
        }
    }

    /**
     * Stores false under "is_show_globe_later_notice" so showGlobeNotice hides the notice from
     * then on. It needs the layout from initView to find home_globe_notice.
     */
    fun hideGlobeNotice() {
        PreferenceStore.putBoolean("is_show_globe_later_notice", false)
        findViewById<View>(R.id.home_globe_notice).visibility = View.GONE
    }

    /**
     * Opens the upgrade page when the logged-in account is the one the upgrade link was made for,
     * otherwise shows a different-account dialog.
     */
    fun showUpgradeAccountMismatch() {
        // Compares the logged-in user with upgradeUserId from the type-110 deeplink. For example,
        // with upgradeUserId 123, user 123 goes to the upgrade page; user 456 gets the dialog,
        // worded with the nickname if one was given.
        val currentUserId = UserUtils.getUserId()
        if (currentUserId == upgradeUserId) {
            // as same account, go to pay page
            PayPageLauncher.openUpgradePage()
        } else {
            // as different account, show a dialog
            val message =
                if (StringUtils2.isEmpty(upgradeNickname)) ResourceUtils.getStringFormat(R.string.tv_upgrade_different_account_no_name, upgradeUserId)
                else ResourceUtils.getStringFormat(R.string.tv_upgrade_different_account, upgradeNickname, upgradeUserId)

            ViuDialog.Builder(this)
                .setTitle(ResourceUtils.getString(R.string.common_alert))
                .setContent(message)
                .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                .build().showDialog()
            // The error-dialog screen event is tracked only on the mismatch branch.
            TrackingDimensions2.createEventFacade().screen_tvUpgradeErrorDialog()
        }
        // Reset on both branches, so a later call without a new deeplink compares against -1.
        upgradeNickname = ""
        upgradeUserId = -1
    }

    /**
     * Startup steps run after the base init. Later methods depend on the order here: loadingDialog
     * and dialogCallback must exist before any message or deeplink uses them.
     */
    override fun init() {
        super.init()

        // The stored endpoint ARN (null if none) is passed to the listener that receives the
        // Firebase push token.
        val endpointArn = PreferenceStore.getString("endpointArn", null)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            EndpointArnListener(endpointArn)
        )

        BaseActivity.finishAll()

        DefaultLocales.apply()

        BaseApplication.getUserInfo().getUserId()
        val appArea: Int = AppSettings.area
        PreferenceStore.putBoolean("isOpenMainPage", true)

        // Registration enables onTokenRefreshEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        loadingDialog = LoadingDialog(this)

        // Retry path for message 10014: hide the error dialog, show loading, and ask
        // UniversalTokenFetcher for a new token on uiHandler.
        dialogCallback = object : ErrorDialogController() {
            override fun onTryAgain() {
                dialogCallback.dismissDialog()
                loadingDialog.showDialog()
                UniversalTokenFetcher(uiHandler).requestToken()
            }
        }

        // Runs until "sp_is_broadcast_success" is stored. The choice follows
        // "is_receive_broadcast", which defaults to true, so on a fresh install the request is
        // "subscribe".
        if (!PreferenceStore.getBoolean("sp_is_broadcast_success", false)) {
            if (PreferenceStore.getBoolean("is_receive_broadcast", true)) {
                EventBus2.get("broadcast").execute(SubscriptionRequest(true, "subscribe"))
            } else {
                EventBus2.get("broadcast").execute(SubscriptionRequest(true, "unsubscribe"))
            }
        }

        Thread(BackgroundSetupTask()).start()

        // Taken after the base init; the home-grid deeplink searches this snapshot for its grid.
        homePageInfo = HomePageHolder.homePageInfo

        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            FirebaseTokenListener()
        )

        // Same condition as in onUserStateChanged, so a logged-in premium user is synced at
        // startup as well as on state changes.
        if (BaseApplication.userLoggedIn && UserUtils.isPremiumOrAbove()) {
            SubscriptionSyncer(uiHandler).sync()
        }

        // Only in debug mode: seeds the last network type (3 for Wi-Fi, 2 otherwise) so the
        // receiver has a starting value, then listens for the three connectivity and Wi-Fi
        // actions.
        if (BaseApplication.isDebugMode) {
            if (NetworkUtils3.isWifiConnected()) {
                NetworkChangeReceiver.lastNetworkType = 3
            } else {
                NetworkChangeReceiver.lastNetworkType = 2
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
            intentFilter.addAction("android.net.wifi.STATE_CHANGE")
            registerReceiver(NetworkChangeReceiver(), intentFilter)
        }

        //sso 逻辑
        val task = StartupManager.findStep("sso login")
        // Runs the "sso login" step only when it exists and its state is 1.
        if (task != null && task.state == 1) {
            task.execute()
        }
    }

    /**
     * Chooses a TV-connect route. Without "has_tv_login" the guide dialog shows. A logged-in
     * temporary user gets the dialog, and a logged-in user with a code binds it. Otherwise the TV
     * login screen opens, or a logged-out user goes to login with action 5 and the code, or action
     * 3 without one.
     */
    fun openTvConnect(code: String) {
        if (!PreferenceStore.getBoolean("has_tv_login", false)) {
            TvConnectGuideDialog(this).showDialog()
            return
        }
        if (BaseApplication.userLoggedIn) {
            if (UserUtils.isViuUser()) {
                TvLoginTempUserDialog(5).showDialog()
                return
            }
            // A non-empty code is bound directly only when the pin did not come from the link
            // path; otherwise the TV login screen handles it.
            if (!BaseApplication.tvPinFromPath && !StringUtils2.isEmpty(code)) {
                TvPinBinder(uiHandler).bindPinCode(code)
                return
            }
            ResourceUtils.openActivityClass(TvLoginActivity::class.java)
            return
        }
        // Logged-out route: the login graph carries an action number and, for action 5, the pin
        // code so login can continue the TV pairing.
        val intent = Intent(BaseApplication.appContext, CommonNavGraphActivity::class.java)
        intent.putExtra("destination_extra", "ul_nav_graph")
        if (!BaseApplication.tvPinFromPath && !StringUtils2.isEmpty(code)) {
            intent.putExtra("action", 5)
            intent.putExtra("code", code)
            ResourceUtils.openIntent(intent)
            return
        }
        intent.putExtra("action", 3)
        ResourceUtils.openIntent(intent)
    }

    /**
     * Picks the route for this launch from EntranceTracker.entranceReference. Campaign "kksim"
     * overrides it to 10 and is copied into UpgradeFlowState first.
     */
    override fun onLaunchRouting() {
        var entrance = EntranceTracker.entranceReference
        if ("kksim" == (AnalyticsReporter.notificationInfo?.campaign_name ?: "")) {
            UpgradeFlowState.INSTANCE.campaign_name = AnalyticsReporter.notificationInfo?.campaign_name ?: ""
            entrance = 10
        }

        when (entrance) {
            // Entrance 5 brings this task to the front, including the home screen. Outside area 2
            // it clears the tracker and returns, which skips the Globe notice, the clearing of
            // notificationInfo, completion of the "deeplink" step and the app-link event below.
            5 -> {
                try {
                    (BaseApplication.appContext
                        .getSystemService(ACTIVITY_SERVICE) as ActivityManager)
                        .moveTaskToFront(this.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (AppSettings.area != 2) {
                    EntranceTracker.clear()
                    return
                }

                val ut = EntranceTracker.st_token
                // In area 2 a non-premium user with a stored token goes to login with it as the
                // JWT referrer; everyone else follows the notification deeplink.
                if (!UserUtils.isPremiumOrAbove() && !StringUtils2.isEmpty(ut)) {
                    val intent = Intent(this, CommonNavGraphActivity::class.java)
                    intent.putExtra("destination_extra", "ul_nav_graph")
                    intent.putExtra("login_referrer", "JWT_login")
                    intent.putExtra("singtel_jwt", ut)
                    ResourceUtils.openIntent(intent)
                } else {
                    routeNotificationDeeplink()
                }

                EntranceTracker.clear()
            }

            // Opens the bundle transfer screen. The extra screen event is tracked only when the
            // stored campaign is "ais", since "kksim" was copied in above.
            10 -> {
                ResourceUtils.openActivityClass(ViuBundleTransferActivity::class.java)
                if ("ais" == UpgradeFlowState.INSTANCE.campaign_name) {
                    TrackingDimensions2.createEventFacade().screen_aisDeepLinkSubscription()
                }
            }

            // Entrance 1001 opens the Globe deferred screen only in the special area; elsewhere
            // nothing is opened.
            1001 -> if (AreaUtils.isSpecialArea()) {
                ResourceUtils.openActivityClass(GlobeDeferredActivity::class.java)
            }

            else -> routeNotificationDeeplink()
        }

        // Runs after routing for every entrance except the early return above.
        showGlobeNotice()

        // Cleared here as well as at the end of routeNotificationDeeplink, so entrances that never
        // route a deeplink still drop the notification data. Completing the "deeplink" step lets
        // the startup sequence move on.
        AnalyticsReporter.notificationInfo = null
        StartupManager.findStep("deeplink")?.complete()

        // AMA URL
        if (BaseApplication.cachedInfo != null) {
            val utmSource = ViuFAGlobalDimensions.utmSource
            val utmMedium = ViuFAGlobalDimensions.utmMedium
            val utmCampaign = ViuFAGlobalDimensions.utmCampaign

            val appLink = BaseApplication.cachedInfo!!
            val routeRef = ViuFALinkEvent.AppLinkRoute()
            routeRef.screen_group = appLink.screenGroup
            routeRef.content_group = appLink.contentGroup
            routeRef.utm_source = utmSource ?: ""
            routeRef.utm_medium = utmMedium ?: ""
            routeRef.utm_campaign = utmCampaign ?: ""

            AnalyticsLogging.logAnalyticsEvent(routeRef)
            BaseApplication.cachedInfo = null
        }
    }

    /**
     * Only in the special area for non-premium users. If the stored flag is false, hideGlobeNotice
     * keeps the notice hidden; if true, the notice is shown and its activate and close buttons are
     * wired.
     */
    fun showGlobeNotice() {
        if (AreaUtils.isSpecialArea() && !UserUtils.isPremiumOrAbove()) {
            if (!PreferenceStore.getBoolean("is_show_globe_later_notice", false)) {
                hideGlobeNotice()
                return
            }
            val noticeLayout = findViewById<View>(R.id.home_globe_notice)
            noticeLayout.visibility = View.VISIBLE
            noticeLayout.findViewById<View>(R.id.btn_active)
                .setOnClickListener(ActiveButtonClickListener())
            noticeLayout.findViewById<View>(R.id.btn_close)
                .setOnClickListener(MainActivityClickListener(this))
        }
    }

    /**
     * Routes on AnalyticsReporter.getDeeplinkType(). Each branch reads notificationInfo fields,
     * parsing numbers with ValueUtils.parseInt, and falls back to 0 for primary ids or -1 for
     * optional filters and ids when notificationInfo is null. Types without a branch open nothing,
     * and notificationInfo is cleared at the end in every case.
     */
    fun routeNotificationDeeplink() {
        val handler = uiHandler
        when (AnalyticsReporter.getDeeplinkType()) {
            // bookmark list
            1 -> if (BaseApplication.userLoggedIn) {
                val intentBookmark =
                    Intent(BaseApplication.appContext, UserCenterDetailActivity::class.java)
                intentBookmark.putExtra("MENU_TYPE", 1)
                ResourceUtils.openIntent(intentBookmark)
            } else {
                // A logged-out user opening the bookmark link gets the login screen with the
                // "HOME_BOOKMARK" referrer instead of the bookmark list.
                LoginLauncher.openLogin(
                    BaseActivity.getForegroundActivity(),
                    2,
                    "HOME_BOOKMARK",
                    null
                )
            }

            // program series
            2 -> {
                val intent =
                    Intent(BaseApplication.appContext, ProductIdChangeActivity::class.java)
                intent.putExtra(
                    "product_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.pid) } ?: 0
                )
                intent.putExtra("entrance_id", AnalyticsReporter.getEntranceId())
                intent.putExtra(
                    "language_flag_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.languageFlagId) } ?: -1
                )
                intent.putExtra(
                    "area_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.area_id) } ?: -1
                )
                intent.putExtra("country_code", AnalyticsReporter.notificationInfo?.country_code ?: "")
                ResourceUtils.openIntent(intent)
                // The fade transition applies to the screen just opened through
                // ResourceUtils.openIntent.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            // category
            4 -> {
                val intentCategory =
                    Intent(BaseApplication.appContext, CategoryIdChangeActivity::class.java)
                intentCategory.putExtra(
                    "tag_category_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.cid) } ?: 0
                )
                intentCategory.putExtra(
                    "category_filter_tag_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.tag_id) } ?: -1
                )
                intentCategory.putExtra(
                    "Category_Filter_Year",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.year) } ?: -1
                )
                intentCategory.putExtra(
                    "language_flag_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.languageFlagId) } ?: -1
                )
                intentCategory.putExtra(
                    "area_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.area_id) } ?: -1
                )
                intentCategory.putExtra(
                    "country_code",
                    AnalyticsReporter.notificationInfo?.country_code ?: ""
                )
                ResourceUtils.openIntent(intentCategory)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            // home grid
            5 -> {
                // Matches the notification gid against grid_id in the homePageInfo snapshot. The
                // loop does not stop at a match, so each grid with that id opens its own screen.
                val gridId: Int =
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.gid) } ?: -1
                val grids = homePageInfo!!.data.grid

                for (grid in grids) {
                    val currentGridId = grid.grid_id
                    if (currentGridId == null || gridId != currentGridId) {
                        continue
                    }
                    val gridPlayListIntent =
                        Intent(BaseApplication.appContext, HomeShowAllActivity::class.java)
                    gridPlayListIntent.putExtra("products", grid.product as ArrayList<*>)
                    gridPlayListIntent.putExtra("gridId", grid.grid_id!!.toInt())
                    gridPlayListIntent.putExtra("title", grid.name)
                    gridPlayListIntent.putExtra("dataType", grid.data_type!!.toInt())
                    gridPlayListIntent.putExtra("gridType", grid.type!!.toInt())
                    // Positions are 1-based: a grid third in the list gets position 3. indexOf
                    // returns the first equal entry in the list.
                    gridPlayListIntent.putExtra(
                        "gridPosition",
                        grids.indexOf(grid) + 1
                    )

                    // Tracking dimensions are set to the matched grid before its screen opens.
                    TrackingDimensions2.setDimensionString(
                        Dimension.VIDEO_CATEGORY_NAME, grid.name
                    )
                    TrackingDimensions2.setDimensionInt(
                        Dimension.GRID_POSITION_IDENTIFIER, grid.grid_id!!.toInt()
                    )
                    TrackingDimensions2.setDimensionInt(
                        Dimension.GRID_POSITION, grids.indexOf(grid) + 1
                    )

                    ResourceUtils.openIntent(gridPlayListIntent)
                }
            }

            // tag page
            6 -> {
                val tagId = AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.tagId) } ?: -1
                val tagType = AnalyticsReporter.notificationInfo?.type ?: ""
                // The curated-playlist flag is true only when is_curated_playlist parses to
                // exactly 1.
                val curatedPlaylist = AnalyticsReporter.notificationInfo
                    ?.let { ValueUtils.parseInt(it.is_curated_playlist) == 1 } ?: false
                val keyword = AnalyticsReporter.notificationInfo?.keyword ?: ""

                val intentTag = Intent(BaseApplication.appContext, TagActivity::class.java)
                intentTag.putExtra("tag_id", tagId)
                intentTag.putExtra("tag_type", tagType)
                intentTag.putExtra("tag_curated_playlist", curatedPlaylist)
                intentTag.putExtra("tag_keyword", keyword)

                val utmSource = AnalyticsReporter.notificationInfo?.utm_source ?: ""
                val utmMedium = AnalyticsReporter.notificationInfo?.utm_medium ?: ""
                val utmCampaign = AnalyticsReporter.notificationInfo?.utm_campaign ?: ""
                val utmTag = AnalyticsReporter.notificationInfo?.utm_tag ?: ""

                val AMAURL = "viu://clevertap?" +
                        "utm_source=" + utmSource + "&" +
                        "utm_medium=" + utmMedium + "&" +
                        "utm_campaign=" + utmCampaign + "&" +
                        "utm_tag=" + utmTag

                intentTag.putExtra("AMAURL", AMAURL)
                ResourceUtils.openIntent(intentTag)
            }

            // search
            7 -> {
                val intentSearch = Intent(this, SearchActivity::class.java)
                intentSearch.putExtra(
                    "search_tag",
                    AnalyticsReporter.notificationInfo?.keyword ?: ""
                )
                intentSearch.putExtra("search_deeplink", true)
                ResourceUtils.openIntent(intentSearch)
            }

            201 -> ResourceUtils.openActivityClass(
                PushAdWebActivity::class.java
            )

            10086 -> ResourceUtils.openActivityClass(
                DownloadActivity::class.java
            )

            // TV upgrade
            300 -> if (BaseApplication.userLoggedIn) {
                if (UserUtils.isViuUser()) {
                    TvLoginTempUserDialog(7).showDialog()
                } else {
                    val tvUpgradeUserId: String? = UpgradeFlowState.INSTANCE.TV_UPGRADE_USER_ID
                    if (tvUpgradeUserId != null
                        && tvUpgradeUserId == UserUtils.getUserId().toString()
                    ) {
                        PayPageLauncher.openPayPage()
                    } else {
                        val message = Message.obtain()
                        message.what = 11006
                        message.obj = null
                        handler.sendMessage(message)
                    }
                }
            } else {
                val intent =
                    Intent(BaseApplication.appContext, CommonNavGraphActivity::class.java)
                intent.putExtra("destination_extra", "ul_nav_graph")
                intent.putExtra("action", 7)
                intent.putExtra("eventLabel", "CONNECT_TV_ENJOY_TV_ACCESS")
                ResourceUtils.openIntent(intent)
            }

            // live channel
            301 -> {
                // Stores the target channel and source before selecting the live tab, so the live
                // screen can read them when it opens.
                FastChannelDataManager.INSTANCE.channelId = AnalyticsReporter.notificationInfo?.channel_id ?: ""
                deeplinkSource = "Deeplink"
                getViuBottomNavBar().bottomNav
                    .setSelectedItemId(R.id.live_nav_graph)
            }

            // account
            101 -> if (BaseApplication.userLoggedIn) {
                getViuBottomNavBar().bottomNav
                    .setSelectedItemId(R.id.profile_menu_nav_graph)
            } else {
                LoginLauncher.startLogin()
            }

            // campaign / redeem
            102 -> {
                // Campaign and redeem code are overwritten only by non-empty values, so earlier
                // values survive a link that omits them.
                if (!StringUtils2.isEmpty(AnalyticsReporter.notificationInfo?.campaign_name ?: "")) {
                    UpgradeFlowState.INSTANCE.campaign_name =
                        AnalyticsReporter.notificationInfo?.campaign_name ?: ""
                }
                if (!StringUtils2.isEmpty(AnalyticsReporter.notificationInfo?.redeem_code ?: "")) {
                    UpgradeFlowState.INSTANCE.REDEEM_CODE =
                        AnalyticsReporter.notificationInfo?.redeem_code ?: ""
                }
                // Campaign "appredeem" opens the pay page with entry 3; any other campaign may
                // open the translate page first, then the standard pay page.
                if ("appredeem" == UpgradeFlowState.INSTANCE.campaign_name) {
                    PayPageLauncher.openPayPageWithEntry(3)
                } else {
                    val currentActivity = BaseActivity.getCurrentActivity()
                    if (currentActivity != null && DeviceUtils.isTranslateEnabled()) {
                        currentActivity.toTranslatePage()
                    }
                    PayPageLauncher.openPayPage()
                }
            }

            103 -> {
                val userManagerState = UserState.instance
                EventBus2.get("UserManager").execute(UserRefreshRequest(false))
            }

            // The upgrade prompt gets the parsed user_id (-1 if absent) and nickname, plus a
            // ClearCacheTask.
            104 -> UpgradePrompt.show(
                AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.user_id) } ?: -1,
                AnalyticsReporter.notificationInfo?.nickname ?: "",
                ClearCacheTask()
            )

            // VIP redeem code
            105 -> {
                val redeemCode: String =
                    AnalyticsReporter.notificationInfo?.code ?: ""
                // The loading dialog is shown first. An empty code posts 1000018 with "AC001" to
                // uiHandler, and handleMessage closes the dialog for that code; a non-empty code
                // goes to VipRedeemCodeTask with the same handler.
                loadingDialog.showDialog()
                if (StringUtils2.isEmpty(redeemCode)) {
                    val message = Message.obtain()
                    message.what = 1000018
                    message.obj = "AC001"
                    handler.sendMessage(message)
                } else {
                    EventBus2.getInstance().execute(VipRedeemCodeTask(handler, redeemCode))
                }
            }

            // connect TV
            106 -> if (BaseApplication.userLoggedIn) {
                if (UserUtils.isViuUser()) {
                    TvLoginTempUserDialog(3).showDialog()
                } else {
                    ResourceUtils.openActivityClass(TvLoginActivity::class.java)
                }
            } else {
                val intent = Intent(
                    BaseApplication.appContext,
                    CommonNavGraphActivity::class.java
                )
                intent.putExtra("destination_extra", "ul_nav_graph")
                intent.putExtra("action", 3)
                intent.putExtra("eventLabel", "CONNECT_TV_ENJOY_TV_ACCESS")
                ResourceUtils.openIntent(intent)
            }

            // TV pin code
            107 -> {
                // Only a code of exactly six characters is kept; "12345" or a missing code becomes
                // "". The result is stored in TV_PIN_CODE, which message 11007 reads back.
                val tvpincode = AnalyticsReporter.notificationInfo?.tvpincode ?: ""
                val pinCode =
                    if (!StringUtils2.isEmpty(tvpincode) && tvpincode.length == 6) tvpincode else ""
                UpgradeFlowState.INSTANCE.TV_PIN_CODE = pinCode
                // A logged-in non-temporary user connects straight away; everyone else goes
                // through DispatchRunnable9 with the handler and the pin.
                if (BaseApplication.userLoggedIn && !UserUtils.isViuUser()) {
                    openTvConnect(pinCode)
                } else {
                    val callback = HandlerHolder(handler)
                    EventBus2.getInstance().execute(DispatchRunnable9(3, callback, pinCode))
                }
            }

            // complete registration
            108 -> if (UserUtils.getUserType() == 6) {
                val intentLA = Intent(BaseApplication.appContext, CommonNavGraphActivity::class.java)
                intentLA.putExtra("destination_extra", "ul_nav_graph")
                intentLA.putExtra("login_referrer", "ul_complete_register")
                ResourceUtils.openIntent(intentLA)
            }

            // upgrade payment
            109 -> {
                // The upgrade-payment fields are stored in UpgradeFlowState before the pay page
                // opens, with "" or -1 for missing values.
                UpgradeFlowState.INSTANCE.pageOption_sub2 =
                    AnalyticsReporter.notificationInfo?.page_option ?: ""
                UpgradeFlowState.INSTANCE.productId_sub2 =
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.product_id) } ?: -1
                UpgradeFlowState.INSTANCE.operatorId_sub2 =
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.operator_flag_id) } ?: -1
                UpgradeFlowState.INSTANCE.partner_id =
                    AnalyticsReporter.notificationInfo?.partner_id ?: ""
                UpgradeFlowState.INSTANCE.package_id =
                    AnalyticsReporter.notificationInfo?.package_id ?: ""

                PayPageLauncher.openPayPage()
            }

            // upgrade
            110 -> {
                // The target account is stored on this activity. A logged-in user is checked at
                // once; otherwise login starts with request code 110, and onActivityResult runs
                // the check when login returns result 888.
                upgradeNickname = AnalyticsReporter.notificationInfo?.nickname ?: ""
                upgradeUserId =
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.user_id) } ?: -1
                UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER =
                    AnalyticsReporter.notificationInfo?.entry ?: ""
                UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER =
                    AnalyticsReporter.notificationInfo?.entry ?: ""
                if (BaseApplication.userLoggedIn) {
                    showUpgradeAccountMismatch()
                } else {
                    val intent =
                        Intent(BaseApplication.appContext, CommonNavGraphActivity::class.java)
                    intent.putExtra("destination_extra", "ul_nav_graph")
                    ResourceUtils.startActivityForResult(this, intent, 110)
                }
            }

            // Micro Drama deeplinks
            400 -> if (BaseApplication.hasMicroDrama) {
                val toMDHomePageIntent =
                    Intent(
                        BaseApplication.appContext,
                        ActivityRegistry.mainActivityClz
                    )
                toMDHomePageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                toMDHomePageIntent.putExtra(
                    "INTENT_GO_SHORT_FRAGMENT",
                    true
                )
                toMDHomePageIntent.putExtra(
                    "INTENT_GO_SHORT_FRAGMENT_OF_SCREEN",
                    0
                )
                toMDHomePageIntent.putExtra(
                    "INTENT_MD_SCREEN_TIP_CONTENT_NOT_AVAILABLE",
                    false
                )
                toMDHomePageIntent.putExtra("INTENT_MD_BROWSE_CATEGORY_ID", null as String?)
                ResourceUtils.openIntent(toMDHomePageIntent)
            }

            401 -> if (BaseApplication.hasMicroDrama) {
                val toMDHomePageIntent =
                    Intent(
                        BaseApplication.appContext,
                        ActivityRegistry.mainActivityClz
                    )
                toMDHomePageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                toMDHomePageIntent.putExtra(
                    "INTENT_GO_SHORT_FRAGMENT",
                    true
                )
                toMDHomePageIntent.putExtra(
                    "INTENT_GO_SHORT_FRAGMENT_OF_SCREEN",
                    1
                )
                toMDHomePageIntent.putExtra(
                    "INTENT_MD_SCREEN_TIP_CONTENT_NOT_AVAILABLE",
                    false
                )
                toMDHomePageIntent.putExtra("INTENT_MD_BROWSE_CATEGORY_ID", null as String?)
                ResourceUtils.openIntent(toMDHomePageIntent)
            }

            // Opens one micro-drama title from pid (0 if absent), only when micro drama is
            // enabled.
            402 -> if (BaseApplication.hasMicroDrama) {
                val vodDeeplink =
                    Intent(
                        BaseApplication.appContext,
                        MicroDramaVodDeeplinkActivity::class.java
                    )
                vodDeeplink.putExtra(
                    "product_id",
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.pid) } ?: 0
                )
                ResourceUtils.openIntent(vodDeeplink)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            // Opens a micro-drama category from cid (0 if absent), only when micro drama is
            // enabled.
            403 -> if (BaseApplication.hasMicroDrama) {
                val mdLabelPlayListIntent =
                    Intent(
                        BaseApplication.appContext,
                        MicroDramaCategoryDeeplinkActivity::class.java
                    )
                val categoryId: Int =
                    AnalyticsReporter.notificationInfo?.let { ValueUtils.parseInt(it.cid) } ?: 0
                mdLabelPlayListIntent.putExtra(
                    "tag_category_id",
                    categoryId
                )
                ResourceUtils.openIntent(mdLabelPlayListIntent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        AnalyticsReporter.notificationInfo = null
    }

    /**
     * Runs the action for each numbered message after the base class has handled it; codes without
     * a branch are ignored.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            10013 -> loadingDialog.closeDialog()

            10014 -> {
                loadingDialog.closeDialog()
                dialogCallback.showErrorDialog()
            }

            // Stores the message object as the pending session; nothing is checked or cast here.
            10039 -> BaseApplication.pendingSession = msg.obj

            1000018 -> loadingDialog.closeDialog()

            // Finishes a TV upgrade. "tvupgrade_premium" needs user level 2 or more and
            // "tvupgrade_premium_plus" needs 3 or more; below that, the pay page opens and the
            // method returns with the action and flags unchanged. Any other action uses page
            // option 1.
            11001 -> {
                val upgradePageOption: String? = UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION
                var pageOption = 2
                if ("tvupgrade_premium" == upgradePageOption) {
                    if (UserUtils.getUserLevel() < 2) {
                        PayPageLauncher.openPayPage()
                        return
                    }
                } else if ("tvupgrade_premium_plus" == UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION) {
                    if (UserUtils.getUserLevel() < 3) {
                        PayPageLauncher.openPayPage()
                        return
                    }
                } else {
                    pageOption = 1
                }

                // Past the level checks the action is cleared, the activated screen opens with the
                // option (for example premium at level 2 gives 2), and both TV link flags are
                // reset.
                UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION = ""
                val intent =
                    Intent(BaseApplication.appContext, TvOnBoardingActivatedActivity::class.java)
                intent.putExtra("type", pageOption)
                ResourceUtils.openIntent(intent)

                BaseApplication.tvPairLinkOpened = false
                BaseApplication.tvPinFromPath = false
            }

            11002 -> {
                ViuDialog.Builder(this)
                    .setContent(ResourceUtils.getString(R.string.tv_login_fail_alert_description))
                    .setConfirmButtonText(ResourceUtils.getString(R.string.common_retry))
                    .setConfirmListener(RetryConfirmListener(this))
                    .build().showDialog()
            }

            // After message 11005 a premium-or-above user gets the retry dialog; other users go to
            // the TV onboarding welcome screen.
            11005 -> {
                if (UserUtils.isPremiumOrAbove()) {
                    ViuDialog.Builder(this).setContent(ResourceUtils.getString(R.string.tv_login_fail_alert_description))
                        .setConfirmButtonText(ResourceUtils.getString(R.string.common_retry))
                        .setConfirmListener(RetryConfirmListener(this))
                        .build().showDialog()
                } else {
                    ResourceUtils.openActivityClass(TvOnBoardingWelcomeActivity::class.java)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }

            11006 -> {
                val tvUpgradeUserId: String? = UpgradeFlowState.INSTANCE.TV_UPGRADE_USER_ID
                // The id-only wording is used only when the stored id is all digits: "12345"
                // matches, while "", "abc" or null fall back to the general wording.
                val stringDifferentAccount =
                    if (tvUpgradeUserId != null && Regex("\\d+").matches(tvUpgradeUserId))
                        ResourceUtils.getStringFormat(R.string.tv_upgrade_different_account_id_only, tvUpgradeUserId)
                    else ResourceUtils.getString(R.string.tv_upgrade_different_accout_general)
                ViuDialog.Builder(this)
                    .setTitle(ResourceUtils.getString(R.string.common_notification))
                    .setContent(stringDifferentAccount)
                    .setConfirmButtonText(ResourceUtils.getString(R.string.common_confirm))
                    .build().showDialog()
            }

            // Reads back the pin stored by deeplink 107, which may be "". The !! throws if nothing
            // was ever stored.
            11007 -> openTvConnect(UpgradeFlowState.INSTANCE.TV_PIN_CODE!!)
        }
    }

    override fun onDialogShown() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 301 completes the "notification permission" startup step, whatever the result
        // code.
        if (requestCode == 301) {
            StartupManager.findStep("notification permission")
                ?.complete()
        }
        // Return from the login started by deeplink 110; result 888 with a logged-in user triggers
        // the account check.
        if (requestCode == 110 && resultCode == 888 && BaseApplication.userLoggedIn) {
            showUpgradeAccountMismatch()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when {
            // Back on homeFragment asks to confirm exit and consumes the key; on other
            // destinations the default back handling runs.
            event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN -> {
                val entry = navController.currentBackStackEntry
                if (entry?.destination?.id == R.id.homeFragment) {
                    ExitConfirmDialog.show(this)
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Marks this activity as the active one while it is resumed; onDestroy clears it.
        BaseApplication.activeFragment = this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenRefreshEvent(event: LoginRequiredEvent?) {
        // Runs on the main thread for each LoginRequiredEvent. After the first kickout the flag
        // ignores further events.
        if (kickoutHandled) return

        if (SessionStatus.INSTANCE.invalid()) {
            kickoutHandled = true

            val status = SessionStatus.INSTANCE.status
            // Status 1 tracks a kickoff event before the dialog. Status 2 at user level 0 shows
            // loading and fetches a token without a dialog, then clears the flag so a later event
            // can act again. Any other invalid status goes straight to the kickout dialog.
            if (status == 1) {
                TrackingDimensions2.createEventFacade().nKickoff1()
            } else if (status == 2 && UserUtils.getUserLevel() == 0) {
                loadingDialog.showDialog()
                UniversalTokenFetcher(uiHandler).requestToken()
                kickoutHandled = false
                return
            }

            ViuDialog.Builder(this)
                .setContent(ResourceUtils.getString(R.string.generic_kickout_message))
                .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                .setConfirmListener(ClickActionListener(this, 0))
                .build().showDialog()
        }
    }

    /**
     * Clears the ad frame, removes sticky events, unregisters from EventBus and clears
     * activeFragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        AdFrame.clear()

        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)

        BaseApplication.activeFragment = null
    }

    companion object {
        const val ZERO_VALUE: Int = 0
    }
}
