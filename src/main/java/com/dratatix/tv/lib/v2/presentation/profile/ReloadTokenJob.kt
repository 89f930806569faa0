package com.dratatix.tv.lib.v2.presentation.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ResultState

/**
 * Shows the loading state while the token is fetched again; if that fails,
 * the error dialog is requested. The loading state is cleared afterwards.
 */
fun ProfileViewModel.reloadGetToken() {
    viewModelScope.launch {
        viewModelScope.launch(Dispatchers.Main) {
            uiState.value = uiState.value.copy(isLoading = true)
        }

        val result = preferences.fetchToken()
        // Any result other than Success requests the error dialog, not only an explicit failure.
        if (result !is ResultState.Success) {
            effects.emit(ProfileEffect.ErrorDialog)
        }
        // Runs after the error effect has been emitted.
        viewModelScope.launch(Dispatchers.Main) {
            uiState.value = uiState.value.copy(isLoading = false)
        }
    }
}
