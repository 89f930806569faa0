/*
 * Hosts the Compose settings menu in a Fragment and carries out the navigation it asks for. The
 * view model sits in the middle of both directions. SettingMenuList renders its uiState and sends
 * each tap to onAction. The fragment collects userState() and maps every SettingEvent either to a
 * back step or to an activity launch.
 */
package com.dratatix.tv.lib.v2.presentation.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import unnamed.ActivityRegistry
import unnamed.BaseApplication
import unnamed.SettingViewModel
import unnamed.NavTransitions
import unnamed.ResourceUtils

class SettingFragment : Fragment() {

    /**
     * viewModels scopes the view model to this fragment, so the view model outlives configuration
     * changes along with it.
     */
    private val viewModel by viewModels<SettingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the Fragment's view is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // collectAsState recomposes the menu each time uiState emits a new value.
                val menuState by viewModel.uiState.collectAsState()

                // Handles the one-off navigation events sent by the view model
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this collection starts once when the composition enters. It
                    // is cancelled when the composition is disposed, so events are handled only
                    // while the view exists.
                    viewModel.userState().collect { state ->
                        when (state) {
                            SettingEvent.BackEvent -> NavTransitions.finishIfNoBackStack(this@SettingFragment)
                            SettingEvent.LanguageSwitchEvent -> {
                                // The language, subtitle, parental, download and notification
                                // events all open the same activity class and differ only in the
                                // MENU_TYPE extra. For example, LanguageSwitchEvent sends 8 and
                                // NotificationPreferenceEvent sends 4. Every launch uses
                                // BaseApplication.instance as the context and goes through
                                // ResourceUtils.
                                val intent = Intent(BaseApplication.instance, ActivityRegistry.UserCenterDetailActivityClz)
                                intent.putExtra("MENU_TYPE", 8)
                                ResourceUtils.startActivity(intent)
                            }
                            SettingEvent.SubtitlePreferenceEvent -> {
                                val intent = Intent(BaseApplication.instance, ActivityRegistry.UserCenterDetailActivityClz)
                                intent.putExtra("MENU_TYPE", 13)
                                ResourceUtils.startActivity(intent)
                            }
                            SettingEvent.ParentalControlsEvent -> {
                                val intent = Intent(BaseApplication.instance, ActivityRegistry.UserCenterDetailActivityClz)
                                intent.putExtra("MENU_TYPE", 10)
                                ResourceUtils.startActivity(intent)
                            }
                            SettingEvent.DownloadSettingsEvent -> {
                                val intent = Intent(BaseApplication.instance, ActivityRegistry.UserCenterDetailActivityClz)
                                intent.putExtra("MENU_TYPE", 11)
                                ResourceUtils.startActivity(intent)
                            }
                            SettingEvent.NotificationPreferenceEvent -> {
                                val intent = Intent(BaseApplication.instance, ActivityRegistry.UserCenterDetailActivityClz)
                                intent.putExtra("MENU_TYPE", 4)
                                ResourceUtils.startActivity(intent)
                            }
                            is SettingEvent.ToWebLoginPage -> {
                                // The web login route opens CommonNavGraphActivity with
                                // destination_extra naming the nav graph, and forwards the event's
                                // label under eventLabel.
                                val intent = Intent(BaseApplication.instance, CommonNavGraphActivity::class.java)
                                intent.putExtra("destination_extra", "ul_nav_graph")
                                intent.putExtra("eventLabel", state.eventLabel)
                                ResourceUtils.startActivity(intent)
                            }
                        }
                    }
                }

                // The method reference sends every row tap straight to the view model's onAction.
                SettingMenuList(state = menuState, onEvent = viewModel::onAction)
            }
        }
    }

    /** Back from a settings panel, the menu shows the settings as they now are. */
    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, which follows onCreateView.
        viewModel.refresh()
    }
}
