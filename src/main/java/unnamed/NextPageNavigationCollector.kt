/*
 * Chooses the next screen once the welcome flow's startup steps finish. It logs a snapshot of the
 * view model's step flags and progress, then acts only if every entry of states is true: it may
 * set the isOpenMainPage preference, logs an app-start event, marks the app ready, reports a
 * start-page action, sends Home or Guide on the view model's event channel and enables in-app
 * messaging. Unit is emitted afterwards either way.
 */
package unnamed

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import com.gallelio.tracking.analytics.ViuFASystemEvent
import java.util.HashMap

class NextPageNavigationCollector(private val viewModel: WelcomeViewModel) {
    suspend fun run(
        collector: FlowCollector<Unit>,
        states: Array<Boolean>
    ) {
        // These values only feed the log message; the decision below uses the states argument.
        val launchDone = viewModel.launchDone.value
        val isAppLaunched = viewModel.isAppLaunched.value
        val isDeviceRegistered = viewModel.isDeviceRegistered.value
        val isConsentShown = viewModel.isConsentShown.value
        val isUpdateChecked = viewModel.isUpdateChecked.value
        val isAdShown = viewModel.isAdShown.value
        val isPromoShown = viewModel.isPromoShown.value
        val isSplashShown = viewModel.isSplashShown.value
        val isAccountChecked = viewModel.accountPermissionGranted.value
        val isConfigLoaded = viewModel.isConfigLoaded.value
        val isParamsFetched = viewModel.onboardingDone.value
        val notificationChecked = viewModel.notificationPermissionHandled.value
        // state must be a ProgressState, or this cast throws ClassCastException.
        val progressValue = (viewModel.state as ProgressState).doubleValue

        Logger3.log(
            "navigationToNextPage\n" +
                "                        | isAppStartSettingFinished = $launchDone\n" +
                "                        | isEnvReturn = $isAppLaunched\n" +
                "                        | isGotDeviceId = $isDeviceRegistered\n" +
                "                        | isGotGuestPermission = $isConsentShown\n" +
                "                        | isGotSettings = $isUpdateChecked\n" +
                "                        | isGotHomeInfo = $isAdShown\n" +
                "                        | isLoginReturn = $isPromoShown\n" +
                "                        | isSubStatusReturn = $isSplashShown\n" +
                "                        | isCheckPermission = $isAccountChecked\n" +
                "                        | isUniversalTokenReturn = $isConfigLoaded\n" +
                "                        | isFirebaseConfigEnd = $isParamsFetched  \n" +
                "                        | isCheckNotiPermission = $notificationChecked  \n" +
                "                        | _progress = $progressValue\n        "
        )

        // all returns true for an empty array, so passing no states lets navigation proceed.
        val allTrue = states.all { it }
        if (allTrue) {
            // A referrer type of 5 or the vuclip setting forces the main page; this code only ever
            // writes true, so a value already stored is otherwise read unchanged below.
            if (AnalyticsReporter.getReferrerType() == 5) {
                PreferenceStore.putBoolean("isOpenMainPage", true)
            }
            if (AppSettings.vuclip) {
                PreferenceStore.putBoolean("isOpenMainPage", true)
            }
            AnalyticsLogging.logAnalyticsEvent(ViuFASystemEvent.AppStart())
            // The app has been through its start: screens that need it (AppBaseActivity.shouldAppInitialized)
            // and the link entries read this flag.
            BaseApplication.isBrazeReady = true
            val downloadValue = BaseApplication.startPage
            // A startPage of "1" or a deeplink type other than 0 skips the action report.
            if (downloadValue != "1" && AnalyticsReporter.getDeeplinkType() == 0) {
                var actionCode = "0"
                // actionCode stays "0" for any other startPage or a false matching flag; for
                // example "2" with startPageEnabled true gives "401", with it false "0".
                when (downloadValue) {
                    "2" -> {
                        if (BaseApplication.startPageEnabled) {
                            actionCode = "401"
                        }
                    }
                    "3" -> {
                        if (BaseApplication.startPageEnabled) {
                            actionCode = "400"
                        }
                    }
                    "4" -> {
                        if (FastChannelDataManager.INSTANCE.isShowFastChannel) {
                            actionCode = "301"
                        }
                    }
                }
                // The one-entry map serialises as, for example, {"action":"401"}, and parseJson
                // receives that string.
                val jsonMap: HashMap<String, String> = HashMap()
                jsonMap["action"] = actionCode
                AnalyticsReporter.parseJson(Gson().toJson(jsonMap))
            }
            // Read after the writes above, so either forcing condition sends Home; otherwise any
            // stored value decides, with Guide when none exists.
            val launchMainPage = PreferenceStore.getBoolean("isOpenMainPage", false)
            if (launchMainPage) {
                viewModel.eventChannel.send(AppScreen.HomeDestination)
            } else {
                viewModel.eventChannel.send(AppScreen.GuideDestination)
            }
            FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true)
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        }
        // Runs only after send returns, so a suspended send delays this emit.
        collector.emit(Unit)
    }
}
