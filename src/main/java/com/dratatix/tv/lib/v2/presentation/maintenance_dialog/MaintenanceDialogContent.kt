/*
 * Draws a maintenance screen in Compose and turns touches into
 * `MaintenanceDialogViewModel.ViewAction` events sent through one `onAction` callback.
 * `maintenanceContent` is the entry point: it places the toggle row and then a full-size column
 * holding a logo, title, icon, message, the two buttons and a footer. It reads only three fields
 * of `UiState`: `shouldRetry`, `retryButtonState` and `isPortraitMode`. Both buttons are painted
 * by hand, with a rectangle and measured, centred text, and they report press and release as
 * separate events. The functions keep no state of their own apart from the remembered text
 * measurers.
 */
package com.dratatix.tv.lib.v2.presentation.maintenance_dialog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallelio.pad.R
import unnamed.NavigationBarColor
import unnamed.NavigationClickAction
import unnamed.StatusBarColor
import unnamed.SwitchShadcn
import unnamed.SystemBarColors

/**
 * Passes `isRetrying` as the switch's first argument and sends `OnToggleMaintenanceTest` with true
 * from the first callback and false from the second.
 */
@Composable
fun toggleRow(
    isRetrying: Boolean,
    onAction: (MaintenanceDialogViewModel.ViewAction) -> Unit
) {
    SwitchShadcn(
        isRetrying,
        { onAction(MaintenanceDialogViewModel.ViewAction.OnToggleMaintenanceTest(true)) },
        { onAction(MaintenanceDialogViewModel.ViewAction.OnToggleMaintenanceTest(false)) },
    )
}

/**
 * Renders the download-list button, which sends `DownloadListPressDown` on touch-down and
 * `DownloadListClicked` only when that touch ends in a completed release.
 */
@Composable
fun downloadListSection(
    onAction: (MaintenanceDialogViewModel.ViewAction) -> Unit,
    isPortrait: Boolean?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // --------------------------------------------------
        // Download List Button
        // --------------------------------------------------
        val textMeasurer = rememberTextMeasurer()
        val text = stringResource(R.string.download_page_download_list)
        // Both gradient stops are the same colour, so the vertical gradient fills the area evenly.
        val gradientColors = listOf(Color(0xAACCCCCC), Color(0xAACCCCCC))
        // The `Initial` pass lets this handler see pointer events before any child does.
        val pass = PointerEventPass.Initial
        val onPress = { onAction(MaintenanceDialogViewModel.ViewAction.DownloadListPressDown) }
        val onRelease = { onAction(MaintenanceDialogViewModel.ViewAction.DownloadListClicked) }

        // The modifier order matters: the background covers the full 60dp height, but `padding(top
        // = 20.dp)` comes before the pointer and draw modifiers. So touches and drawing cover only
        // the lower 40dp of the 290dp width.
        Row(
            modifier = Modifier
                .height(60.dp)
                .width(290.dp)
                .background(colorResource(R.color.maintenance_dialog_background_color), RectangleShape)
                .padding(top = 20.dp)
                .pointerInput(pass) {
                    // Runs once per gesture: `onPress` fires on every first down, whether or not a
                    // release follows.
                    awaitEachGesture {
                        awaitFirstDown(pass = pass)
                        onPress()
                        // `waitForUpOrCancellation` returns null when the gesture is cancelled,
                        // for example when the pointer leaves the bounds or the event is consumed.
                        // In that case no click is sent.
                        if (waitForUpOrCancellation(pass = pass) != null) {
                            onRelease()
                        }
                    }
                }
                .drawBehind {
                    // The alpha is 0.5 only when `isPortrait` is exactly true; false or null draw
                    // at full opacity.
                    drawRect(
                        brush = Brush.verticalGradient(gradientColors),
                        alpha = if (isPortrait == true) 0.5f else 1f
                    )
                    // The text is measured on every draw pass, inside the padded area, so its size
                    // is known before it is placed.
                    val layout = textMeasurer.measure(
                        text,
                        TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    )
                    // Centres the text in the drawn area. For example, a 600px-wide area with
                    // 200px-wide text gives a left offset of (600 − 200) / 2 = 200px; the same is
                    // done for height.
                    drawText(
                        layout,
                        topLeft = Offset(
                            (size.width - layout.size.width) / 2f,
                            (size.height - layout.size.height) / 2f
                        )
                    )
                },
            horizontalArrangement = Arrangement.Center
        ) {}
    }
}

/**
 * Renders the refresh button, which calls `NavigationClickAction(0, onAction)` on touch-down and
 * sends `RetryAgainClicked` only on a completed release.
 */
@Composable
fun refreshButtonSection(
    onAction: (MaintenanceDialogViewModel.ViewAction) -> Unit,
    isRetrying: Boolean?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // --------------------------------------------------
        // Refresh Button
        // --------------------------------------------------
        Row(
            modifier = Modifier
                .width(290.dp)
                .height(70.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 30.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The row is 70dp tall with 30dp of top padding, so at most 40dp of height reaches
            // this box, and the canvas's 60dp request is limited by that.
            Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                val textMeasurer = rememberTextMeasurer()
                val text = stringResource(R.string.maintenance_page_refresh_button)
                val pass = PointerEventPass.Initial
                val onPress = NavigationClickAction(0, onAction)
                val onRelease = { onAction(MaintenanceDialogViewModel.ViewAction.RetryAgainClicked) }

                // Touch handling follows the same pattern as the download button: `Initial` pass,
                // press on down, release only when the gesture is not cancelled.
                Canvas(
                    modifier = Modifier
                        .width(290.dp)
                        .height(60.dp)
                        .pointerInput(pass) {
                            awaitEachGesture {
                                awaitFirstDown(pass = pass)
                                onPress()
                                if (waitForUpOrCancellation(pass = pass) != null) {
                                    onRelease()
                                }
                            }
                        }
                ) {
                    // The fill is drawn at half opacity only when `isRetrying` is exactly true;
                    // null draws fully opaque.
                    drawRect(
                        color = Color(0xFF66D7FB),
                        alpha = if (isRetrying == true) 0.5f else 1f
                    )
                    val layout = textMeasurer.measure(
                        text,
                        TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    )
                    drawText(
                        layout,
                        topLeft = Offset(
                            (size.width - layout.size.width) / 2f,
                            (size.height - layout.size.height) / 2f
                        )
                    )
                }
            }
        }
    }
}

/**
 * Callers pass the current `UiState` and one handler; every user action on this screen flows back
 * through that handler.
 */
@Composable
fun maintenanceContent(
    onAction: (MaintenanceDialogViewModel.ViewAction) -> Unit,
    uiState: MaintenanceDialogViewModel.UiState
) {
    // `toggleRow` is emitted before the column rather than inside it, so its placement depends on
    // the caller's layout.
    toggleRow(
        isRetrying = uiState.shouldRetry,
        onAction = onAction
    )

    // The column fills the whole space and centres its children vertically. Each child then
    // centres itself horizontally through `align`, because the column sets no horizontal alignment
    // of its own.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.maintenance_dialog_background_color), RectangleShape),
        verticalArrangement = Arrangement.Center,
    ) {
        // 1. Image (Logo)
        Image(
            painter = painterResource(id = R.drawable.ic_maintenance_logo),
            contentDescription = null,
            modifier = Modifier
                .height(60.dp)
                .width(150.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp)
        )

        // 2. Main Title
        Text(
            text = stringResource(R.string.maintenance_page_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.White,
            fontSize = 22.sp
        )

        // 3. Icon Image
        Image(
            painter = painterResource(id = R.drawable.ic_maintenance),
            contentDescription = null,
            modifier = Modifier
                .height(120.dp)
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )

        // 4. Main Body Text
        Text(
            text = stringResource(R.string.maintenance_page_message),
            modifier = Modifier
                .width(290.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )

        // 5. Refresh Button Section
        refreshButtonSection(onAction = onAction, isRetrying = uiState.retryButtonState)

        // 6. Download List Section
        downloadListSection(onAction = onAction, isPortrait = uiState.isPortraitMode)

        // 7. Code Footer
        Text(
            text = "Code: 900000",
            modifier = Modifier
                .width(290.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 40.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )
    }
}

// Applies the bar colors used while the maintenance screen is shown
@Composable
fun maintenanceSystemBars() {
    // Sets the status bar to opaque black and the navigation bar to transparent, passing the
    // boolean flags through exactly as written.
    SystemBarColors(
        StatusBarColor(Color(0xFF000000), false),
        NavigationBarColor(Color.Transparent, true, false)
    )
}
