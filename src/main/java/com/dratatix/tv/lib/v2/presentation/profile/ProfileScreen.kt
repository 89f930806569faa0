package com.dratatix.tv.lib.v2.presentation.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/** The profile menu, redrawn on each new state of [viewModel]; actions go to [onEvent]. */
@Composable
fun ProfileScreen(viewModel: ProfileViewModel, onEvent: (ProfileEvent) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    MenuActions(state, onEvent)
}
