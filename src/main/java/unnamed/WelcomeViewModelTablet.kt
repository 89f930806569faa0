/*
 * Tablet variant of the welcome view model that passes every dependency unchanged to
 * WelcomeViewModel and overrides three hooks. When start-up completes, it runs a fixed sequence of
 * numbered steps. The launch ad step runs from there only when the isOpenMainPage preference is
 * true. Reset releases one step looked up by name.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * 欢迎页ViewModel
 */
class WelcomeViewModelTablet(
    startupRepository: StartupRepository,
    configUseCase: ConfigUseCase,
    accountUseCase: AccountUseCase,
    areaUseCase: AreaUseCase,
    noticeUseCase: NoticeUseCase,
    versionUseCase: VersionUseCase,
    homeIndexUseCase: HomeIndexUseCase,
    settingsRepository: SettingsRepository,
    userRepository: UserRepository,
    continueWatchRepository: ContinueWatchRepository,
    savedStateHandle: SavedStateHandle,
    analyticsReporter: AnalyticsReporter
) : WelcomeViewModel(
    startupRepository,
    configUseCase,
    accountUseCase,
    areaUseCase,
    noticeUseCase,
    versionUseCase,
    homeIndexUseCase,
    settingsRepository,
    userRepository,
    continueWatchRepository,
    savedStateHandle,
    analyticsReporter
) {

    override suspend fun onStartupComplete() {
        ChangeAreaNoticeTask(0).execute()
        // A missing preference reads as false, so the ad step is skipped unless the flag was
        // stored as true.
        val isOpenMainPage = PreferenceStore.getBoolean("isOpenMainPage", false)
        if (isOpenMainPage) {
            // When the ad step runs, it starts after the area-notice step and before the
            // important-notice step.
            onLaunchFinished()
        }
        val importantNoticeTask = ImportantNoticeTask(20)
        importantNoticeTask.execute()
        // The state is set only after execute returns.
        importantNoticeTask.state = 1
        AisBundleLauncher(30).execute()
        PostLaunchTask(35).execute()
        LocalBroadcastTask(40).execute()
        val deepLinkRoute = DeepLinkRoute(50)
        deepLinkRoute.execute()
        // This is likewise set after execute returns, at the end of the sequence.
        deepLinkRoute.state = 1
    }

    override fun onReset() {
        // If no step has that name, the safe call makes this do nothing.
        StartupManager.findStep("ais hard bundle")?.release()
    }

    /**
     * 加载开屏广告
     */
    override fun onLaunchFinished() {
        // The step is named and its ad unit set before it joins the start-up queue and loads.
        SplashAdTask(10).apply {
            init()
            adUnitPath = AdUnitConfig.launchAdUnit
            execute()
        }
    }
}
