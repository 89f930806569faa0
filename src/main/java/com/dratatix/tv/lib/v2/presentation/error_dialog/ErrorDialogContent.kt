/*
 * Renders a full-screen no-connection screen and routes every user action upward as an
 * ErrorDialogEvent through the onAction callback, while all displayed state comes down in UiState.
 * NoConnectionContent stacks a logo, an image, the notice text with the error message, a retry
 * button and a download-list button, and also emits the confirm dialog through ActionButtons. The
 * two button sections share one pattern: an empty Row whose label and highlight are painted in
 * drawBehind, and a raw pointer loop that sends one event on press and another on release.
 */
package com.dratatix.tv.lib.v2.presentation.error_dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel.ErrorDialogEvent
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel.UiState
import com.gallelio.pad.R
import unnamed.ConfirmDialog
import unnamed.NavigationBarColor
import unnamed.StatusBarColor
import unnamed.SystemBarColors

/**
 * Composes the download-list button. Its highlight follows `enabled`, which the caller takes from
 * showExitDialog.
 */
@Composable
fun DownloadListSection(
    onAction: (ErrorDialogEvent) -> Unit,
    enabled: Boolean
) {
    Column(
        modifier = Modifier
            .testTag("ll_download_list")
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The measurer is remembered across recompositions, but the label is measured again on
        // every draw pass.
        val textMeasurer = rememberTextMeasurer()
        val label: String =
            stringResource(R.string.download_page_download_list)
        // Both stops are the same colour, so the vertical gradient paints a uniform fill.
        val gradientColors: List<Color> = listOf(
                Color(0xAACCCCCC),
                Color(0xAACCCCCC)
            )
        // This value is also the pointerInput key, and it never changes, so the input coroutine is
        // started once and not restarted on recomposition.
        val pass = PointerEventPass.Initial
        val onPress = { onAction(ErrorDialogEvent.DownloadListPressDown) }
        val onRelease = { onAction(ErrorDialogEvent.DownloadListClicked) }
        // The Row has no children, so the label is pixels only and is not exposed as text in
        // semantics; tests find the section by the Column's tag. Since padding comes before
        // pointerInput and drawBehind, both work on the area below the 20dp top padding, 200dp by
        // 55dp, while the background covers the full 75dp.
        Row(
            modifier = Modifier
                .height(75.dp)
                .width(200.dp)
                .background(
                    colorResource(R.color.no_service_dialog_background_color),
                    shape = RectangleShape
                )
                .padding(top = 20.dp)
                .then(
                    Modifier.pointerInput(pass) {
                        awaitPointerEventScope {
                            // The loop ends only when the coroutine is cancelled, for example when
                            // the node leaves composition.
                            while (true) {
                                val event = awaitPointerEvent(pass)
                                // Events are not consumed, so other handlers still receive them.
                                // Move, Enter, Exit and Scroll events match no branch and are
                                // ignored.
                                when (event.type) {
                                    PointerEventType.Press -> onPress()
                                    // The release is reported as a click wherever the pointer is
                                    // lifted, because there is no bounds check.
                                    PointerEventType.Release -> onRelease()
                                }
                            }
                        }
                    }
                )
                // The label is drawn directly, highlighted while the button is focused.
                .drawBehind {
                    // The highlight is drawn first, so the text painted after it stays on top.
                    if (enabled) {
                        drawRect(brush = Brush.verticalGradient(gradientColors))
                    }
                    val layoutResult = textMeasurer.measure(label)
                    // The offset centres the text in the padded area. For example, a 300px by
                    // 165px area with a 120px by 45px label gives a top-left of (90, 60).
                    drawText(
                        textLayoutResult = layoutResult,
                        topLeft = Offset(
                            (size.width - layoutResult.size.width) / 2f,
                            (size.height - layoutResult.size.height) / 2f
                        )
                    )
                },
            horizontalArrangement = Arrangement.Center
        ) {
        }
    }
}

/**
 * Lays out the no-connection screen from UiState and forwards every event unchanged to onAction.
 */
@Composable
fun NoConnectionContent(
    onAction: (ErrorDialogEvent) -> Unit,
    state: UiState
) {
    // The exit question sits outside the Column, so it is not part of the centred layout. It shows
    // while showExitDialog is set.
    ActionButtons(
        enabled = state.showExitDialog,
        onAction = onAction
    )
    // Arrangement.Center centres the whole stack vertically, and each child centres itself
    // horizontally with align.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(R.color.no_service_dialog_background_color),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Center
    ) {
        // The error message is appended directly after the notice string, without any separator.
        val message = stringResource(R.string.no_connection_page_notice) + state.errorMsg
        // Padding follows the fixed height, so the 10dp top padding is taken from the 60dp box
        // rather than added to it.
        Image(
            painter = painterResource(R.drawable.logo_opening),
            contentDescription = null,
            modifier = Modifier
                .height(60.dp)
                .width(150.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp)
        )
        Image(
            painter = painterResource(R.drawable.no_network),
            contentDescription = null,
            modifier = Modifier
                .height(120.dp)
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
        )
        Text(
            text = message,
            modifier = Modifier
                .testTag("tv_error_msg")
                .height(IntrinsicSize.Min)
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
            color = colorResource(R.color.text_color),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 17.sp
        )
        // The retry highlight follows retryButtonPressed.
        RetryButtonSection(
            onAction = onAction,
            enabled = state.retryButtonPressed
        )
        // The download-list highlight uses the same showExitDialog flag that drives the confirm
        // dialog, so both appear together.
        DownloadListSection(
            onAction = onAction,
            enabled = state.showExitDialog
        )
    }
}

/**
 * Only sets the system bar colours, a black status bar and a transparent navigation bar. It draws
 * no screen content.
 */
@Composable
fun ErrorDialogPreview() {
    SystemBarColors(
        StatusBarColor(Color(0xFF000000), false),
        NavigationBarColor(Color.Transparent, true, false)
    )
}

/**
 * Passes the flag and two callbacks to ConfirmDialog by position: the first callback sends
 * ExitDialogConfirmClicked and the second sends ExitDialogDismissClicked. Swapping the lambdas
 * would swap the events.
 */
@Composable
fun ActionButtons(
    enabled: Boolean,
    onAction: (ErrorDialogEvent) -> Unit
) {
    ConfirmDialog(
        enabled,
        {
            onAction(ErrorDialogEvent.ExitDialogConfirmClicked)
        },
        {
            onAction(ErrorDialogEvent.ExitDialogDismissClicked)
        }
    )}

/**
 * Builds the retry button the same way as DownloadListSection, differing only in test tag, label
 * and the RetryAgain events. A fix to either section's input or drawing code needs to be made in
 * both.
 */
@Composable
fun RetryButtonSection(
    onAction: (ErrorDialogEvent) -> Unit,
    enabled: Boolean
) {
    Column(
        modifier = Modifier
            .testTag("ll_try_again")
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textMeasurer = rememberTextMeasurer()
        val label: String = stringResource(R.string.common_retry)
        val gradientColors: List<Color> = listOf(
                Color(0xAACCCCCC),
                Color(0xAACCCCCC)
            )
        // The pointerInput key stays constant here as well, so this input loop is also launched
        // only once.
        val pass = PointerEventPass.Initial
        val onPress = { onAction(ErrorDialogEvent.RetryAgainPressDown) }
        val onRelease = { onAction(ErrorDialogEvent.RetryAgainClicked) }
        Row(
            modifier = Modifier
                .height(75.dp)
                .width(200.dp)
                .background(
                    colorResource(R.color.no_service_dialog_background_color),
                    shape = RectangleShape
                )
                .padding(top = 20.dp)
                .then(
                    Modifier.pointerInput(pass) {
                        awaitPointerEventScope {
                            while (true) {
                                val event = awaitPointerEvent(pass)
                                when (event.type) {
                                    // Press sends RetryAgainPressDown and release sends
                                    // RetryAgainClicked, so every click produces two events in
                                    // that order.
                                    PointerEventType.Press -> onPress()
                                    PointerEventType.Release -> onRelease()
                                }
                            }
                        }
                    }
                )
                // The label is drawn directly, highlighted while the button is focused.
                .drawBehind {
                    // The highlight shows while the caller passes retryButtonPressed as true.
                    if (enabled) {
                        drawRect(brush = Brush.verticalGradient(gradientColors))
                    }
                    // The label is measured with the default text style, so its size does not
                    // depend on the Row's layout.
                    val layoutResult = textMeasurer.measure(label)
                    drawText(
                        textLayoutResult = layoutResult,
                        topLeft = Offset(
                            (size.width - layoutResult.size.width) / 2f,
                            (size.height - layoutResult.size.height) / 2f
                        )
                    )
                },
            horizontalArrangement = Arrangement.Center
        ) {
        }
    }
}
