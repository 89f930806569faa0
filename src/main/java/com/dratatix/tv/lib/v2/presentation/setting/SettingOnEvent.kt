/*
 * Turns each settings-screen action into one event on the view model's userStateTracker, so the
 * screen reacts to events instead of raw actions. Only the download-settings branch depends on
 * state: it checks login and may also log analytics.
 */
package com.dratatix.tv.lib.v2.presentation.setting

import com.obmemex.media.data.tracking.client.viu.Screen
import unnamed.AnalyticsEvents
import unnamed.SettingViewModel

/**
 * Must run in a coroutine because emit can suspend. Each branch emits exactly one event.
 */
suspend fun onEvent(viewModel: SettingViewModel, action: SettingAction) {
    when (action) {
        SettingAction.BackAction -> {
            viewModel.userStateTracker.emit(SettingEvent.BackEvent)
        }
        SettingAction.ParentalControlsAction -> {
            viewModel.userStateTracker.emit(SettingEvent.ParentalControlsEvent)
        }
        SettingAction.LanguageSwitchAction -> {
            viewModel.userStateTracker.emit(SettingEvent.LanguageSwitchEvent)
        }
        SettingAction.DownloadSettingsAction -> {
            // Logged-out users go to the web login page instead of the download settings screen.
            if (viewModel.uiState.value.isLoggedIn) {
                viewModel.userStateTracker.emit(SettingEvent.DownloadSettingsEvent)
            } else {
                viewModel.userStateTracker.emit(SettingEvent.ToWebLoginPage())
                // Records the login trigger with the home screen's value and a fixed source tag,
                // only on the logged-out path.
                AnalyticsEvents.logTriggerPointLogin(Screen.HOME.value, "HOME_DOWNLOAD_SETTINGS")
            }
        }
        SettingAction.NotificationPreferenceAction -> {
            viewModel.userStateTracker.emit(SettingEvent.NotificationPreferenceEvent)
        }
        SettingAction.SubtitlePreferenceAction -> {
            viewModel.userStateTracker.emit(SettingEvent.SubtitlePreferenceEvent)
        }
    }
}
