package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * Base of the tablet start screen: it hands the screen's view model its start-up parts.
 */
abstract class WelcomeFragmentBase : WelcomeFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                WelcomeViewModelTablet(
                    StartupRepository(),
                    ConfigUseCase(),
                    AccountUseCase(),
                    AreaUseCase(),
                    NoticeUseCase(),
                    VersionUseCase(),
                    HomeIndexUseCase(),
                    SettingsRepository(),
                    UserRepository(),
                    ContinueWatchRepository(MainThreadLiveData<Any?>()),
                    createSavedStateHandle(),
                    AnalyticsReporter()
                )
            }
        }
}
