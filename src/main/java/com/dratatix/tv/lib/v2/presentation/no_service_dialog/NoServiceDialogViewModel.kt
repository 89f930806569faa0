/*
 * Drives a dialog shown when no service is available. The screen sends ViewModelEvent values to
 * onEvent, which either updates the single UiState flow or emits a one-shot NavigationEffect for
 * the screen to act on. A press-down event sets a button's pressed flag, and the matching click
 * clears it after its effect is emitted. Back opens an exit confirmation, whose confirm emits
 * ExitApp. viewOnCreate uses the repository's phone-user answer as the portrait default only if no
 * orientation has been reported yet.
 */
package com.dratatix.tv.lib.v2.presentation.no_service_dialog


import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.LifecycleCallback
import unnamed.UserRepository
import androidx.lifecycle.viewModelScope

class NoServiceDialogViewModel(
    private val repository: UserRepository = UserRepository()
) : ViewModel(), LifecycleCallback {

    /**
     * isPortraitMode stays null until viewOnCreate or a CheckIsPortraitMode event fills it.
     */
    data class UiState(
        val isPortraitMode: Boolean? = null,
        val showExitDialog: Boolean = false,
        val retryButtonPressed: Boolean = false,
        val downloadButtonPressed: Boolean = false,
    )

    sealed interface NavigationEffect {
        data object RetryAgain : NavigationEffect
        data object DownloadList : NavigationEffect
        data object ExitApp : NavigationEffect
    }

    sealed interface ViewModelEvent {
        data object RetryAgainClicked : ViewModelEvent
        data object DownloadListClicked : ViewModelEvent
        data object BackClicked : ViewModelEvent
        data object ExitDialogConfirmClicked : ViewModelEvent
        data object ExitDialogDismissClicked : ViewModelEvent
        data object RetryAgainPressDown : ViewModelEvent
        data object DownloadListPressDown : ViewModelEvent
        data class CheckIsPortraitMode(val isPortraitMode: Boolean) : ViewModelEvent
    }

    val uiState = MutableStateFlow(UiState())
    /**
     * With replay 0 and no extra buffer, an effect emitted while nothing collects is dropped.
     * While collectors are active, emit suspends until each has taken the effect.
     */
    val navigationEffects = MutableSharedFlow<NavigationEffect>(replay = 0)

    override fun onStart() {}
    override fun onResume() {}
    override fun onDestroy() {}
    override fun viewOnCreate() {
        viewModelScope.launch {
            val isPhoneUser = repository.isPhoneUser()
            // The Elvis keeps any orientation reported while the repository call was running; for
            // example, a reported false survives a phone-user answer of true.
            uiState.value = uiState.value.copy(
                isPortraitMode = uiState.value.isPortraitMode ?: isPhoneUser
            )
        }
    }

    /**
     * Only CheckIsPortraitMode updates state directly on the caller's thread; every other branch
     * does its work inside a viewModelScope coroutine.
     */
    fun onEvent(event: ViewModelEvent) {
        when (event) {
            is ViewModelEvent.RetryAgainClicked -> viewModelScope.launch {
                // Because emit can suspend until delivery, the pressed flag on the next line
                // resets only after the effect reaches active collectors.
                navigationEffects.emit(NavigationEffect.RetryAgain)
                uiState.value = uiState.value.copy(
                    retryButtonPressed = false
                )
            }

            ViewModelEvent.DownloadListClicked -> viewModelScope.launch {
                navigationEffects.emit(NavigationEffect.DownloadList)
                uiState.value = uiState.value.copy(
                    downloadButtonPressed = false
                )
            }

            ViewModelEvent.BackClicked -> viewModelScope.launch {
                uiState.value = uiState.value.copy(
                    showExitDialog = true
                )
            }

            ViewModelEvent.ExitDialogConfirmClicked -> viewModelScope.launch {
                // The dialog flag is cleared after ExitApp is emitted, so the dialog stays visible
                // until the effect is handed off.
                navigationEffects.emit(NavigationEffect.ExitApp)
                uiState.value = uiState.value.copy(
                    showExitDialog = false,
                )
            }

            ViewModelEvent.ExitDialogDismissClicked -> viewModelScope.launch {
                uiState.value = uiState.value.copy(
                    showExitDialog = false,
                )
            }

            ViewModelEvent.RetryAgainPressDown -> viewModelScope.launch {
                uiState.value = uiState.value.copy(
                    retryButtonPressed = true,
                )
            }

            ViewModelEvent.DownloadListPressDown -> viewModelScope.launch {
                uiState.value = uiState.value.copy(
                    downloadButtonPressed = true,
                )
            }

            is ViewModelEvent.CheckIsPortraitMode -> uiState.value = uiState.value.copy(
                isPortraitMode = event.isPortraitMode
            )
        }
    }
}
