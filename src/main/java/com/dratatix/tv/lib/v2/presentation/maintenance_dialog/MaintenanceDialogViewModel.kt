/*
 * Drives the maintenance dialog by turning each ViewAction from the UI into a change of one
 * UiState flow or a one-shot NavigationEvent, each handled in its own coroutine on viewModelScope.
 * Press-down actions set a button flag to true, and the matching click emits its navigation event
 * before clearing that flag. isPortraitMode is filled once at init from
 * statusChecker.isPhoneUser(). The LifecycleCallback hooks do nothing.
 */
package com.dratatix.tv.lib.v2.presentation.maintenance_dialog


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.LifecycleCallback
import unnamed.UserRepository

class MaintenanceDialogViewModel(
    private val statusChecker: UserRepository = UserRepository()
) : ViewModel(), LifecycleCallback {

    /**
     * isPortraitMode stays null until the init coroutine sets it, so the UI can tell "not known
     * yet" apart from false.
     */
    data class UiState(
        val isPortraitMode: Boolean? = null,
        val showExitDialog: Boolean = false,
        // true while the button is pressed down
        val retryButtonState: Boolean? = false,
        // true while the button is pressed down
        val downloadListButtonState: Boolean? = false,
        // the maintenance test switch
        val shouldRetry: Boolean = false
    )

    sealed interface ViewAction {
        data object BackClicked : ViewAction
        data object ExitDialogConfirmClicked : ViewAction
        data object ExitDialogDismissClicked : ViewAction
        data object RetryAgainClicked : ViewAction
        data object RetryAgainPressDown : ViewAction
        data object DownloadListClicked : ViewAction
        data object DownloadListPressDown : ViewAction
        data class OnToggleMaintenanceTest(val enabled: Boolean) : ViewAction
    }

    sealed interface NavigationEvent {
        data object RetryAgain : NavigationEvent
        data object ExitApp : NavigationEvent
        data object DownloadList : NavigationEvent
    }

    val uiState = MutableStateFlow(UiState())
    /**
     * With replay 0 and no buffer, an event emitted while nothing collects is dropped, and with
     * collectors present emit suspends until they take it.
     */
    val navigationEvents = MutableSharedFlow<NavigationEvent>(replay = 0)

    fun handleAction(action: ViewAction) {
        when (action) {
            is ViewAction.BackClicked -> viewModelScope.launch {
                uiState.value = uiState.value.copy(showExitDialog = true)
            }

            is ViewAction.ExitDialogConfirmClicked -> viewModelScope.launch {
                // The dialog flag is cleared only after emit returns, so showExitDialog stays true
                // until the ExitApp event has been handed to collectors.
                navigationEvents.emit(NavigationEvent.ExitApp)
                uiState.value = uiState.value.copy(showExitDialog = false)
            }

            is ViewAction.ExitDialogDismissClicked -> viewModelScope.launch {
                uiState.value = uiState.value.copy(showExitDialog = false)
            }

            is ViewAction.RetryAgainClicked -> viewModelScope.launch {
                // A retry press runs as RetryAgainPressDown setting retryButtonState to true, then
                // this branch emitting RetryAgain and resetting it to false.
                navigationEvents.emit(NavigationEvent.RetryAgain)
                uiState.value = uiState.value.copy(retryButtonState = false)
            }

            is ViewAction.RetryAgainPressDown -> viewModelScope.launch {
                uiState.value = uiState.value.copy(retryButtonState = true)
            }

            is ViewAction.DownloadListClicked -> viewModelScope.launch {
                navigationEvents.emit(NavigationEvent.DownloadList)
                uiState.value = uiState.value.copy(downloadListButtonState = false)
            }

            is ViewAction.DownloadListPressDown -> viewModelScope.launch {
                uiState.value = uiState.value.copy(downloadListButtonState = true)
            }

            is ViewAction.OnToggleMaintenanceTest -> viewModelScope.launch {
                uiState.value = uiState.value.copy(shouldRetry = action.enabled)
            }
        }
    }

    /**
     * These LifecycleCallback hooks are deliberately empty, as all state comes from handleAction
     * and init.
     */
    override fun observeData() {}
    override fun requestData() {}
    override fun listenToUserState() {}
    override fun requestForInAppPrompt() {}

    init {
        // Until this coroutine runs, uiState carries the default null for isPortraitMode.
        viewModelScope.launch {
            uiState.value = uiState.value.copy(
                isPortraitMode = statusChecker.isPhoneUser()
            )
        }
    }
}
