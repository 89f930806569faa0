/*
 * Supplies the start screen's view model through the fragment's default factory, so a lookup
 * without its own factory gets a WelcomeViewModelTablet built with new repositories and use cases.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Base of the tablet start screen: it hands the screen's view model its start-up parts.
 */
abstract class WelcomeFragmentBase : WelcomeFragment() {

    /**
     * The getter builds a new factory on each read, but the provider still creates the view model
     * only once per store.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                // Constructing it starts the start gate at once, because WelcomeViewModel's init
                // calls onCreate.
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
                    ContinueWatchRepository(NetworkApiRepository(HttpClient(OkHttp))),
                    createSavedStateHandle(),
                    AnalyticsReporter()
                )
            }
        }
}
