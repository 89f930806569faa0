package com.gallelio.pad.profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dratatix.tv.lib.v2.presentation.profile.MenuActions
import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent
import com.gallelio.pad.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ProfileUiState

/** The profile menu shows the signed-in viewer, and each control sends the event that opens its page. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheViewerAndSendsEachControlsEvent() {
        val state = ProfileUiState(
            isLogin = true, isVip = false, isViuPremiumLite = false, isTemporaryAccount = false, canUpgrade = true,
            vipIconResId = R.drawable.viu_vip, avatarUrl = null, avatarBorderColor = 0xFFFFFFFF.toInt(), userId = "ID: 4711",
            userName = "Mina", userPlan = "Basic", showUserVipIcon = false, userVipIconResId = R.drawable.viu_vip,
            isLoading = false, hasTvLogin = false, timeStamp = 1L, showChangeServer = true, showDumpLogs = false,
            showVideoAd = false, showFeedBack = false, showLogger = true, showChangeRegions = false, videAdShow = false
        )
        val events = mutableListOf<ProfileEvent>()
        compose.setContent { MenuActions(state) { events.add(it) } }

        compose.onNodeWithText("Mina").assertExists()
        compose.onNodeWithText("Basic").assertExists()
        compose.onNodeWithTag("profile_menu_user_info_container").performClick()
        compose.onNodeWithTag("profile_menu_setting_btn").performClick()
        compose.onNodeWithTag("profile_menu_scan_QR_code_btn").performClick()
        compose.onNodeWithTag("profile_menu_upgrade_card_upgrade_btn").performClick()
        compose.onNodeWithTag("profile_menu_switch_server_btn").performClick()
        compose.onNodeWithTag("profile_menu_open_logger_btn").performClick()

        assertEquals(
            listOf(
                ProfileEvent.ProfileActionEleventh, ProfileEvent.ProfileActionThird, ProfileEvent.ProfileActionSecond,
                ProfileEvent.ProfileActionFourteenth, ProfileEvent.ProfileActionEighth, ProfileEvent.ProfileActionFifteenth
            ),
            events
        )
    }
}
