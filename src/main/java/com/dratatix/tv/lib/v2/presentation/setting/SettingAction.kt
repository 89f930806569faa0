/*
 * Names the user actions the settings menu passes to onEvent: the back icon and five tappable
 * rows, each a singleton object.
 */
package com.dratatix.tv.lib.v2.presentation.setting

sealed interface SettingAction {
    object BackAction : SettingAction
    object LanguageSwitchAction : SettingAction
    object SubtitlePreferenceAction : SettingAction
    object ParentalControlsAction : SettingAction
    object DownloadSettingsAction : SettingAction
    object NotificationPreferenceAction : SettingAction
}
