/*
 * Builds the no-service dialog screen. It reports the orientation once, routes every system back
 * press to BackClicked, and leaves drawing to NoServiceDialogContent.
 */
package com.dratatix.tv.lib.v2.presentation.no_service_dialog

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun NoServiceDialogScreen(
    uiState: NoServiceDialogViewModel.UiState,
    onEvent: (NoServiceDialogViewModel.ViewModelEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current

    // 處理橫豎螢幕
    LaunchedEffect(Unit) {
        // Compares dp sizes, so 411x891 gives true, while a square screen gives false. This runs
        // only on first composition, so it uses the configuration captured then.
        val isPortraitMode = configuration.screenWidthDp < configuration.screenHeightDp
        onEvent(NoServiceDialogViewModel.ViewModelEvent.CheckIsPortraitMode(isPortraitMode))
    }

    // Back is always intercepted here, so navigation on back depends on how the view model handles
    // BackClicked.
    BackHandler(enabled = true) { onEvent.invoke(NoServiceDialogViewModel.ViewModelEvent.BackClicked) }

    NoServiceDialogContent(onEvent, uiState)
}
