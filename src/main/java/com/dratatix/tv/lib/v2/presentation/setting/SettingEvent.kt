/*
 * Names the one-off navigation requests that SettingFragment collects from the view model.
 * ToWebLoginPage is the only one carrying data: a label with a default, which is forwarded as an
 * intent extra.
 */
package com.dratatix.tv.lib.v2.presentation.setting

sealed interface SettingEvent {
    object BackEvent : SettingEvent
    data class ToWebLoginPage(val eventLabel: String = "HOME_DOWNLOAD_SETTINGS") : SettingEvent
    object LanguageSwitchEvent : SettingEvent
    object SubtitlePreferenceEvent : SettingEvent
    object ParentalControlsEvent : SettingEvent
    object DownloadSettingsEvent : SettingEvent
    object NotificationPreferenceEvent : SettingEvent
}
