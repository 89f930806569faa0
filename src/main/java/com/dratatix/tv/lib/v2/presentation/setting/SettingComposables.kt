/*
 * Draws the black settings menu in Compose: a top bar with a back icon, then a column of rows.
 * SettingMenuList holds no state of its own. It reads every label value from a SettingMenuState
 * and turns taps into SettingAction values passed to onEvent. SettingRow lays out a white title on
 * the left, an optional gray value pushed to the right edge, and an optional arrow icon.
 */
package com.dratatix.tv.lib.v2.presentation.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallelio.pad.R
import unnamed.MenuTopBar
import unnamed.SettingMenuState

/**
 * The whole row is the click target. Because clickable comes before padding in the modifier chain,
 * the padded area responds to taps too.
 */
@Composable
fun SettingRow(
    title: String,
    value: String? = "",
    rowTag: String = "",
    titleTag: String = "",
    valueTag: String = "",
    showArrow: Boolean = true,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp, horizontal = 20.dp)
            .testTag(rowTag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.testTag(titleTag),
            text = title,
            color = Color.White,
            fontSize = 14.sp,
        )
        // The weighted spacer takes all leftover width, so the value and the arrow sit against the
        // right edge whatever the title length.
        Spacer(modifier = Modifier.weight(1f))
        // Only a null value removes this Text. A row that omits value gets the non-null default,
        // so it still draws a value Text.
        value?.let { text ->
            Text(
                modifier = Modifier.testTag(valueTag),
                text = text,
                fontSize = 14.sp,
                color = Color.Gray,
            )
        }
        // Setting showArrow to false, as the app version row does, drops both the 10 dp gap and
        // the icon.
        if (showArrow) {
            Spacer(modifier = Modifier.width(10.dp))
            Icon(
                painter = painterResource(id = R.drawable.bg_arrow_right),
                contentDescription = null,
                modifier = Modifier.height(15.dp),
                tint = Color.Gray
            )
        }
    }
}

/**
 * Stateless: whatever the caller supplies in state is drawn as is, and each tappable row sends
 * exactly one fixed SettingAction.
 */
@Composable
fun SettingMenuList(
    state: SettingMenuState,
    onEvent: (SettingAction) -> Unit,
) {
    // The black background is what the white titles and gray values are drawn against.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
    ) {
        // forceToShow is true only when isLoggedIn equals false.
        MenuTopBar(
            showMenuTitle = true,
            forceToShow = state.isLoggedIn == false,
            menuTitle = stringResource(R.string.sidemenu_setting),
            menuTitleTestTag = "profile_menu_setting_title",
            backIconAction = {

                // Back Icon
                Icon(
                    modifier = Modifier.clickable {
                        // Only the icon is clickable, not the whole top bar.
                        onEvent(SettingAction.BackAction)
                    },
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    tint = Color.White,
                    contentDescription = null
                )
            },
        )
        // Rows appear top to bottom in this order. A null field in state hides that row's value
        // text.
        Column {
            SettingRow(
                title = stringResource(id = R.string.sidemenu_language),
                value = state.selectedLanguage,
                rowTag = "profile_menu_setting_switch_language_btn",
                titleTag = "profile_menu_setting_language_text",
                valueTag = "profile_menu_setting_current_language_text",
                onClick = { onEvent(SettingAction.LanguageSwitchAction) },
            )
            SettingRow(
                title = stringResource(id = R.string.sidemenu_subtitle_preference),
                value = state.subtitleLanguage,
                rowTag = "profile_menu_setting_subtitle_preference_btn",
                onClick = { onEvent(SettingAction.SubtitlePreferenceAction) },
            )
            SettingRow(
                title = stringResource(id = R.string.parental_lock),
                value = state.parentalControls,
                rowTag = "profile_menu_setting_parental_controls_btn",
                valueTag = "profile_menu_setting_parental_controls_status",
                onClick = { onEvent(SettingAction.ParentalControlsAction) },
            )
            // The download and notification rows pass no value, so they show the default value
            // text and the arrow.
            SettingRow(
                title = stringResource(id = R.string.download_setting),
                rowTag = "profile_menu_setting_download_settings_btn",
                onClick = { onEvent(SettingAction.DownloadSettingsAction) },
            )
            SettingRow(
                title = stringResource(id = R.string.sidemenu_notification_setting),
                rowTag = "profile_menu_setting_notification_preference_btn",
                onClick = { onEvent(SettingAction.NotificationPreferenceAction) },
            )
            // The app version row is display only: it has no arrow and an empty click handler, so
            // tapping it sends no action even though clickable still reacts.
            SettingRow(
                title = stringResource(id = R.string.profile_setting_app_version),
                value = state.appVersion,
                valueTag = "profile_menu_setting_app_version_text",
                showArrow = false,
                onClick = {},
            )
        }
    }
}
