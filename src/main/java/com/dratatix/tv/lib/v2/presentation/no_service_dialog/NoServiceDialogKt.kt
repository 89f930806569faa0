/*
 * Builds the no-service screen in Compose: a full-screen column with a logo, an image, a centered
 * message and two tap areas for retry and the download list, plus a ConfirmDialog call. All user
 * input leaves through the single onEvent callback as ViewModelEvent values. Every visual state,
 * namely the dialog flag and both button highlights, is read from UiState, so these composables
 * hold no state of their own. Each tap area sends one event on touch down and a second only when
 * the touch ends as a completed tap.
 */
package com.dratatix.tv.lib.v2.presentation.no_service_dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogViewModel.UiState
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogViewModel.ViewModelEvent
import com.gallelio.pad.R
import unnamed.ConfirmDialog
import unnamed.NavigationBarColor
import unnamed.NavigationClickAction
import unnamed.StatusBarColor
import unnamed.SystemBarColors

/**
 * The exit dialog flag, the retry highlight and the download highlight each come from a separate
 * UiState field.
 */
@Composable
fun NoServiceDialogContent(
    onEvent: (event: ViewModelEvent) -> Unit,
    uiState: UiState
) {

    // This call sits ahead of the Column at the same level, so it is composed whatever the column
    // shows. Its enabled flag is uiState.showExitDialog.
    BottomButtons(
        onEvent = onEvent,
        enabled = uiState.showExitDialog
    )


    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.no_service_dialog_background_color))
    ) {
        // The padding comes after the 60dp height, so the 10dp top inset is taken out of those
        // 60dp and leaves 50dp for the logo.
        Image(
            painter = painterResource(id = R.drawable.logo_opening),
            contentDescription = null,
            modifier = Modifier
                .height(60.dp)
                .width(150.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp)
        )
        // Likewise, the 20dp top padding sits inside the 120dp height, leaving 100dp for the
        // image.
        Image(
            painter = painterResource(id = R.drawable.viu_no_service),
            contentDescription = null,
            modifier = Modifier
                .height(120.dp)
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        // The first positional padding argument is start, so the text gets 20dp on start, top and
        // end, and none at the bottom.
        Text(
            text = stringResource(R.string.current_area_no_service),
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally)
                .padding(20.dp, top = 20.dp, end = 20.dp),
            color = colorResource(id = R.color.text_color),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 17.sp
        )

        // retryButtonPressed only controls the highlight fill. Taps are still handled when it is
        // false, because the pointer handler never checks it.
        RetryButton(
            onEvent = onEvent,
            enabled = uiState.retryButtonPressed
        )

        DownloadListButton(
            onEvent = onEvent,
            enabled = uiState.downloadButtonPressed
        )
    }
}

/**
 * Previews only the system bar colors; NoServiceDialogContent is not rendered here.
 */
@Preview(showBackground = true, backgroundColor = 0x000000)
@Composable
fun NoServiceDialogPreview() {
    SystemBarColors(
        StatusBarColor(Color(0xFF000000), false),
        NavigationBarColor(Color.Transparent, true, false)
    )
}

@Composable
fun BottomButtons(
    onEvent: (event: ViewModelEvent) -> Unit,
    enabled: Boolean
) {

    // The two lambdas follow the enabled flag in positional order, mapping to
    // ExitDialogConfirmClicked and ExitDialogDismissClicked.
    ConfirmDialog(
        enabled,
        { onEvent(ViewModelEvent.ExitDialogConfirmClicked) },
        { onEvent(ViewModelEvent.ExitDialogDismissClicked) }
    )

}

@Composable
fun RetryButton(
    onEvent: (event: NoServiceDialogViewModel.ViewModelEvent) -> Unit,
    enabled: Boolean
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textMeasurer = rememberTextMeasurer()
        val text = stringResource(R.string.common_retry)
        // Both stops are the same color, so the vertical gradient draws as one even fill.
        val gradientColorList = listOf(
            Color(0xAACCCCCC),
            Color(0xAACCCCCC),
        )
        // Handling events in the Initial pass means this handler sees each pointer event before
        // handlers that run in the Main pass.
        val pass = PointerEventPass.Initial
        // The press-down action comes from NavigationClickAction, unlike DownloadListButton, which
        // sends a fixed DownloadListPressDown event.
        val onPress = NavigationClickAction(1, onEvent)
        val onRelease = { onEvent(ViewModelEvent.RetryAgainClicked) }
        // Modifier order matters here. The background covers the full 200dp by 75dp, while the
        // pointer input and drawBehind come after the 20dp top padding, so they work on the 200dp
        // by 55dp area below it.
        Row(
            modifier = Modifier
                .height(75.dp)
                .width(200.dp)
                .background(colorResource(id = R.color.no_service_dialog_background_color))
                .padding(top = 20.dp)
                .then(Modifier.pointerInput(pass) {
                    // Reports the press as soon as the pointer goes down and again when it is lifted
                    awaitEachGesture {
                        awaitFirstDown(pass = pass)
                        onPress()
                        // Returns null when the gesture is cancelled, and then onRelease does not
                        // run, so only a completed tap sends the release event.
                        if (waitForUpOrCancellation(pass = pass) != null) {
                            onRelease()
                        }
                    }
                })
                .drawBehind {
                    // The fill is drawn only while enabled is true; the label is drawn either way.
                    if (enabled) {
                        drawRect(brush = Brush.verticalGradient(gradientColorList))
                    }
                    // The label is measured again on every draw pass, using the string read during
                    // composition.
                    val textLayoutResult = textMeasurer.measure(text)
                    // Centers the measured label in the drawing area. For a 200px-wide area and an
                    // 80px-wide label, x = (200 - 80) / 2 = 60, and the vertical offset is worked
                    // out the same way.
                    drawText(
                        textLayoutResult = textLayoutResult,
                        topLeft = Offset(
                            (size.width - textLayoutResult.size.width) / 2f,
                            (size.height - textLayoutResult.size.height) / 2f
                        )
                    )
                }
        ) {
        }
    }

}


/**
 * Uses the same layout, padding and touch handling as RetryButton, but shows the download list
 * label. It sends DownloadListPressDown on touch down and DownloadListClicked on a completed tap.
 */
@Composable
fun DownloadListButton(
    onEvent: (event: NoServiceDialogViewModel.ViewModelEvent) -> Unit,
    enabled: Boolean
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textMeasurer = rememberTextMeasurer()
        val text = stringResource(id = R.string.download_page_download_list)
        val gradientColorList = listOf(
            Color(0xAACCCCCC),
            Color(0xAACCCCCC),
        )
        val pass = PointerEventPass.Initial
        val onPress = { onEvent(ViewModelEvent.DownloadListPressDown) }
        val onRelease = { onEvent(ViewModelEvent.DownloadListClicked) }
        Row(
            modifier = Modifier
                .height(75.dp)
                .width(200.dp)
                .background(colorResource(id = R.color.no_service_dialog_background_color))
                .padding(top = 20.dp)
                .then(Modifier.pointerInput(pass) {
                    // Reports the press as soon as the pointer goes down and again when it is lifted
                    awaitEachGesture {
                        awaitFirstDown(pass = pass)
                        onPress()
                        // A cancelled gesture leaves DownloadListPressDown as the only event sent
                        // for that touch.
                        if (waitForUpOrCancellation(pass = pass) != null) {
                            onRelease()
                        }
                    }
                })
                .drawBehind {
                    // The highlight follows uiState.downloadButtonPressed as passed in by
                    // NoServiceDialogContent.
                    if (enabled) {
                        drawRect(brush = Brush.verticalGradient(gradientColorList))
                    }
                    val textLayoutResult = textMeasurer.measure(text)
                    drawText(
                        textLayoutResult = textLayoutResult,
                        topLeft = Offset(
                            (size.width - textLayoutResult.size.width) / 2f,
                            (size.height - textLayoutResult.size.height) / 2f
                        )
                    )
                }
        ) {
        }
    }

}
