/*
 * Builds the Compose profile menu. MenuActions stacks a top bar, scan and settings icons, and a
 * LazyColumn filled by UserInfoHeader, UpgradeBanner, DebugOptions and an optional Log out entry.
 * All of them read one ProfileUiState and report taps through the same onAction callback as
 * ProfileEvent values, so none of them keeps state of its own. Flags such as isLogin,
 * isTemporaryAccount, canUpgrade, isVip and the show flags decide which rows, texts and icons
 * appear. MenuItemRow is a standalone icon, title and arrow row that takes a plain click lambda,
 * and every element with a clickable modifier also carries a testTag for UI tests.
 */
package com.dratatix.tv.lib.v2.presentation.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gallelio.pad.R
import unnamed.MenuTopBar
import unnamed.ProfileUiState
import unnamed.ToggleSettingAction

/**
 * clickable comes before padding, so the 15dp vertical padding is part of the tap target. The
 * weight(1f) Spacer between title and arrow takes all remaining width and pins the gray arrow to
 * the row's end. Both icons pass a null contentDescription, so accessibility services read only
 * the title text.
 */
@Composable
fun MenuItemRow(iconRes: Int, title: String, testTag: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 15.dp)
            .testTag(testTag),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = title, color = Color.White, fontSize = 16.sp)
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.bg_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 5.dp).size(15.dp),
            tint = Color.Gray
        )
    }
}

/**
 * The profile menu screen. It lays out a top bar, the scan and settings icons, and a scrolling
 * list of header, upgrade card, debug entries and, for a signed-in viewer, Log out. Every user
 * action is sent through onAction as a ProfileEvent.
 */
@Composable
fun MenuActions(
    state: ProfileUiState,
    onAction: (ProfileEvent) -> Unit
) {
    // The Box is there so that the loading overlay, composed after the Column, is drawn on top of
    // the whole menu instead of taking a slot in the column's flow.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Padding is applied after the black background, so the background fills the screen while
        // the content is inset 10dp on start, top and end. No bottom padding is given, so the list
        // runs to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
        ) {
            MenuTopBar()
            // Arrangement.End pushes both icons to the right end, and the 20dp Spacer between them
            // sets their gap. The scan icon keeps its drawable's own colors through
            // Color.Unspecified, while the settings icon is tinted white.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Scan QR code
                Icon(
                    painter = painterResource(R.drawable.profile_sacn_vector),
                    contentDescription = "Scan QR Code",
                    modifier = Modifier
                        .clickable { onAction(ProfileEvent.ScanQrCodeClicked) }
                        .size(24.dp)
                        .padding(end = 0.dp)
                        .testTag("profile_menu_scan_QR_code_btn"),
                    tint = Color.Unspecified
                )

                Spacer(modifier = Modifier.width(20.dp))

                // Setting Option
                Icon(
                    painter = painterResource(R.drawable.profile_setting_vector),
                    contentDescription = "Settings",
                    modifier = Modifier
                        .clickable { onAction(ProfileEvent.SettingsClicked) }
                        .size(24.dp)
                        .padding(end = 0.dp)
                        .testTag("profile_menu_setting_btn"),
                    tint = Color.White
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Each item call below adds one lazy item. DebugOptions is a single item, so all its
            // entries scroll as one block. No keys are given, so items are identified by position,
            // and the Log out entry is added only when state.isLogin is true, which makes it the
            // fourth item.
            LazyColumn {
                item { UserInfoHeader(state, onAction) }
                item { UpgradeBanner(state, onAction) }
                item { DebugOptions(state, onAction) }
                // Click "Log out": asks for confirmation (ProfileEffect.LogoutDialog)
                if (state.isLogin) item {
                    // clickable sits before padding(10.dp), so the padding around the label is
                    // also tappable. The label reuses the confirm-button string of the logout
                    // dialog.
                    Text(
                        text = stringResource(R.string.logout_dialog_confirm_button),
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAction(ProfileEvent.LogoutClicked) }
                            .padding(10.dp)
                            .testTag("profile_menu_logout_btn")
                    )
                }
            }
        }
        // 加载动画
        LoadingOverlay(state.isLoading) {}
    }
}

// Upgrade Banner Card
@Composable
fun UpgradeBanner(
    state: ProfileUiState,
    onAction: (ProfileEvent) -> Unit
) {
    // canUpgrade picks between two card layouts. When it is true the card shows a description and
    // a gradient upgrade button; when it is false it shows the exclusive-privileges text and a
    // gray arrow. It also sets the row's end padding, 10dp beside the button or 5dp beside the
    // arrow.
    val hasVipIcon = state.canUpgrade
    // This Spacer and the one at the end of the function put 20dp above and below the card within
    // its lazy item, separating it from the header and the debug entries.
    Spacer(modifier = Modifier.height(20.dp))
    // The card is clipped before clickable, so the press ripple keeps the 8dp rounded corners.
    // Tapping anywhere on the card sends ProfileEvent.UpgradeClicked.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { onAction(ProfileEvent.UpgradeClicked) }
            .height(56.dp)
            .fillMaxWidth()
            .testTag("profile_menu_upgrade_card")
    ) {
        // FillBounds stretches the background image to the card's full width and 56dp height
        // without keeping its aspect ratio.
        Image(
            painter = painterResource(R.drawable.profile_upgrade_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // With 10dp top and bottom padding on a 56dp card, 36dp of height is left for content, so
        // the 35dp upgrade button fits with 1dp to spare.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, top = 10.dp, end = if (hasVipIcon) 10.dp else 5.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // User VIP icon
            Image(
                painter = painterResource(state.vipIconResId),
                contentDescription = "Upgrade Icon",
                modifier = Modifier
                    .size(24.dp)
                    .testTag("profile_menu_upgrade_card_user_tier_icon")
            )

            // The tier icon above is shown in both branches; only what follows it depends on
            // canUpgrade.
            Spacer(modifier = Modifier.width(10.dp))

            // Upgrade Desc
            if (hasVipIcon) {
                // Inside the upgrade branch, isVip selects both the description and its testTag.
                // true gives the premium-plus upgrade text and false gives the see-plan text, and
                // the button label below follows the same flag.
                Text(
                    text = if (state.isVip)
                        stringResource(R.string.profile_menu_banner_description_upgrade_pplus)
                    else
                        stringResource(R.string.profile_menu_banner_description_see_viu_plan),
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.testTag(
                        if(state.isVip) "profile_menu_upgrade_card_upgrade_to_premium_plus_text"
                        else "profile_menu_upgrade_card_see_subscription_plan_text"
                    )
                )

                // The inner button also sends ProfileEvent.UpgradeClicked. Its own clickable takes taps
                // inside it, so the event is the same whether the button or the rest of the card
                // is tapped. The gradient offsets are in pixels, not dp, so on denser screens the
                // 200 by 50 pixel span covers a smaller share of the button.
                Spacer(modifier = Modifier.weight(1f))

                // upgrade action btn
                Box(
                    modifier = Modifier
                        .height(35.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFFFBF00),
                                    Color(0xFFE31C79)
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(200f, 50f)
                            ),
                            shape = RoundedCornerShape(30.dp)
                        )
                        .clip(RoundedCornerShape(30.dp))
                        .clickable { onAction(ProfileEvent.UpgradeClicked) }
                        .testTag("profile_menu_upgrade_card_upgrade_btn")
                ) {
                    // The button Box sets only a height, so its width comes from this one-line
                    // label plus its 10dp horizontal padding.
                    Text(
                        text = stringResource(if (state.isVip) R.string.profile_menu_banner_updrade_pplus_upgradenow_button else R.string.profile_menu_banner_general_upgradenow_button),
                        color = Color.White,
                        fontSize = 12.sp,
                        maxLines = 1,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 10.dp)
                    )
                }

            } else { // see details
                // In this branch the card has no separate button. The card-wide clickable is the
                // only tap target, and the arrow is decoration only.
                Text(
                    text = stringResource(R.string.profile_menu_banner_description_exclusive_privileges),
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.testTag("profile_menu_upgrade_card_exclusive_privilege_btn")
                )

                // The weighted Spacer takes the width that is left, so the arrow sits 5dp from the
                // card's right edge, matching the smaller end padding chosen above.
                Spacer(modifier = Modifier.weight(1f))

                // action btn
                Icon(
                    painter = painterResource(R.drawable.bg_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(15.dp),
                    tint = Color.Gray
                )
            }
        }
    }

    Spacer(modifier = Modifier.height(20.dp))
}

// User Information Header
@Composable
fun UserInfoHeader(state: ProfileUiState, onAction: (ProfileEvent) -> Unit) {
    // There are three mutually exclusive states. A user who is not logged in sees the guest
    // prompt. A temporary account sees "complete registration" with its userId. A full account
    // sees its name, plan and tier icon. The whole row sends ProfileEvent.HeaderClicked.
    Row(
        modifier = Modifier
            .clickable { onAction(ProfileEvent.HeaderClicked) }
            .testTag("profile_menu_user_info_container"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Changing state.timeStamp drops this AsyncImage from composition and creates a new one,
        // so its load starts over even when avatarUrl is unchanged.
        key(state.timeStamp) {
            // The same default member picture serves as both placeholder and error image, so a
            // slow or failed load looks the same. The image is cropped and clipped to a circle,
            // and the 2dp ring takes its color from avatarBorderColor read as a packed ARGB value.
            AsyncImage(
                model = state.avatarUrl,
                contentDescription = "User Avatar",
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color(state.avatarBorderColor), CircleShape)
                    .testTag("profile_menu_user_info_user_avatar_icon"),
                placeholder = painterResource(id = R.drawable.default_member_pic_b),
                error = painterResource(id = R.drawable.default_member_pic_b),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
        // Guest branch: the login title and arrow form one tagged row, with the guest tag below
        // it. The tap itself goes through the row-wide clickable that sends HeaderClicked.
        if (!state.isLogin) {
            Spacer(modifier = Modifier.width(9.dp))
            Column {
                Row(
                    modifier = Modifier.testTag("profile_menu_user_info_signup_login_btn"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.UniversalLoginTitle),
                        color = Color.White,
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.bg_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = Color.White
                    )
                }
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = stringResource(R.string.profile_menu_guest_tag),
                    color = Color.Gray,
                    fontSize = 12.sp,
                    modifier = Modifier.testTag("profile_menu_user_info_guest_status")
                )
            }
        } else {
            // Temporary-account branch: the Column has no weight and there is no trailing arrow.
            // userId appears in gray where a full account shows its plan.
            if(state.isTemporaryAccount){
                Spacer(modifier = Modifier.width(9.dp))
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.complete_registration),
                            color = Color.White,
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(R.drawable.bg_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = state.userId,
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                }
            }else {
                Spacer(modifier = Modifier.width(9.dp))
                // weight(1f) gives the name column all the width left after the avatar, the spacer
                // and the trailing arrow. This keeps the arrow at the row's end, and a long name
                // wraps instead of pushing the arrow away.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = state.userName,
                        color = Color.White,
                        fontSize = 16.sp,
                        modifier = Modifier.testTag("profile_menu_user_info_user_name")
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(
                        modifier = Modifier.testTag("profile_menu_user_info_user_tier_status"),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // showUserVipIcon controls both whether the tier icon is drawn and whether
                        // the plan text uses the tier color or gray.
                        if (state.showUserVipIcon) {
                            val iconRes = state.userVipIconResId
                            // Shift the tier icon left; the VIP plus icon needs less shift
                            val offsetX = if (iconRes == R.drawable.viu_vip_plus_white) 2f else 5f
                            // offset moves only where the icon is drawn, not its measured slot, so
                            // the 18dp slot and the 2dp Spacer keep their place and the plan text
                            // does not move. For example, the plus icon is drawn 2dp to the left
                            // and any other icon 5dp to the left.
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = "User Tier Icon",
                                modifier = Modifier
                                    .size(18.dp)
                                    .offset(x = -offsetX.dp, y = 0.dp)
                                    .testTag("profile_menu_user_info_user_tier_icon"),
                                alignment = Alignment.CenterStart,
                                contentScale = ContentScale.Fit
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }
                        // The plan text takes the avatar border color when a tier icon is shown
                        // and gray otherwise, so the tier color appears in both the ring and the
                        // plan label.
                        Text(
                            text = state.userPlan,
                            color = if (state.showUserVipIcon) Color(state.avatarBorderColor) else Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                }

                // Only the full-account branch ends with this gray arrow; the guest branch puts
                // its arrow beside the login title instead.
                Icon(
                    painter = painterResource(R.drawable.bg_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 5.dp).size(15.dp),
                    tint = Color.Gray
                )
            }
        }
    }
}

// Debug Options
@Composable
fun DebugOptions(state: ProfileUiState, onAction: (ProfileEvent) -> Unit) {
    // Each entry is guarded by its own flag, and the entries are independent of one another. If
    // every flag is false the Column has no children and adds no height. Labels are literal
    // strings rather than string resources, so they are not localized.
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // Like the other tappable entries here, the Text is full width with clickable before
        // padding(10.dp), so the whole padded strip sends the event.
        if (state.showChangeServer) {
            Text(
                text = "切换服务器",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(ProfileEvent.SwitchServerClicked) }
                    .padding(10.dp)
                    .testTag("profile_menu_switch_server_btn")
            )
        }

        // Sends DumpLogsClicked; it is shown only when showDumpLogs is true.
        if (state.showDumpLogs) {
            Text(
                text = "Dump logs",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(ProfileEvent.DumpLogsClicked) }
                    .padding(10.dp)
                    .testTag("profile_menu_dump_logs_btn")
            )
        }
        // Unlike the other entries, this row is centered and its label has no clickable. The
        // switch is given a ToggleSettingAction built from the whole state, followed by null,
        // false and null.
        if (state.videAdShow) {
            // This row has no test tag. The switch reports changes by setting state.showVideoAd
            // rather than onAction.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "视频广告",
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(10.dp)
                )
                VideoAdSwitch(ToggleSettingAction(state), null, false, null)
            }
        }

        // Sends BetaFeedbackClicked; it is shown only when showFeedBack is true.
        if (state.showFeedBack) {
            Text(
                text = "Beta Feedback",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(ProfileEvent.BetaFeedbackClicked) }
                    .padding(10.dp)
                    .testTag("profile_menu_beta_feedback_btn")
            )
        }

        // Sends OpenLoggerClicked; it is shown only when showLogger is true.
        if (state.showLogger) {
            Text(
                text = "Open Logger",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(ProfileEvent.OpenLoggerClicked) }
                    .padding(10.dp)
                    .testTag("profile_menu_open_logger_btn")
            )
        }

        // Sends SwitchRegionsClicked; it is shown only when showChangeRegions is true, and it is
        // the last entry in the debug block.
        if (state.showChangeRegions) {
            Text(
                text = "Switch Regions",
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(ProfileEvent.SwitchRegionsClicked) }
                    .padding(10.dp)
                    .testTag("profile_menu_switch_regions_btn")
            )
        }
    }
}
