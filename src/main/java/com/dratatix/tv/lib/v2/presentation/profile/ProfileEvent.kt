package com.dratatix.tv.lib.v2.presentation.profile

/**
 * Data-free UI events, each named after the control of the profile screen that sends it. Each is
 * an object, so it compares by identity.
 */
sealed interface ProfileEvent {
    object ProfileDefault : ProfileEvent
    object BookmarkClicked : ProfileEvent
    object ScanQrCodeClicked : ProfileEvent
    object SettingsClicked : ProfileEvent
    object ConnectTvClicked : ProfileEvent
    object ContactUsClicked : ProfileEvent
    object LogoutClicked : ProfileEvent
    object LogoutConfirmed : ProfileEvent
    object SwitchServerClicked : ProfileEvent
    object DownloadClicked : ProfileEvent
    object DumpLogsClicked : ProfileEvent
    object HeaderClicked : ProfileEvent
    object HistoryClicked: ProfileEvent
    object BetaFeedbackClicked: ProfileEvent
    object UpgradeClicked: ProfileEvent
    object OpenLoggerClicked : ProfileEvent
    object SwitchRegionsClicked : ProfileEvent
    object PayPageClicked : ProfileEvent
}
