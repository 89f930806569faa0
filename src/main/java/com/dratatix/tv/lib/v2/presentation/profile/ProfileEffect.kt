/*
 * Lists the one-off navigation and dialog requests that the profile view model sends through its
 * effects flow. The fragment's collector turns each case into an activity start, a navigation
 * move, an email or a dialog, and data classes carry the values it passes on.
 */
package com.dratatix.tv.lib.v2.presentation.profile

sealed interface ProfileEffect{
    /**
     * Null fields are left out of the login navigation arguments.
     */
    data class ToLoginPage(
        val action: Int? = -1,
        val eventLabel: String? = null,
        val loginReferrer: String? = null
    ) : ProfileEffect
    object ToUserInfo : ProfileEffect
    data class ToVipTransferPage(val payType: Int = 13) : ProfileEffect
    object ToDownload : ProfileEffect
    object ToHistory : ProfileEffect
    object ToAccountDetail : ProfileEffect
    data class ToContactUsWebPage(val title: String, val url: String) : ProfileEffect
    object ToTvLogin : ProfileEffect
    object ToSupport : ProfileEffect
    object ToWebWithToken : ProfileEffect
    object ToQrCode : ProfileEffect
    object ToSettings : ProfileEffect
    object ToSwitchRegions : ProfileEffect
    object ToContactUs : ProfileEffect
    object ToLogList : ProfileEffect
    object ToSwitchServer : ProfileEffect
    object ToFeedbackEmail : ProfileEffect
    object ErrorDialog : ProfileEffect
    object LogoutDialog : ProfileEffect
}
