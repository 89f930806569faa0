/*
 * Backs an error dialog: it shows the last recorded error code, turns user events into UI state
 * changes, and sends one-shot actions to the host. The view passes every input to onEvent.
 * Persistent flags, such as the pressed look of a button, the exit confirmation and the message,
 * go into uiState. Retry, open the download list and exit are emitted on effects for a collector
 * to act on. viewOnCreate must run first so that the portrait flag and the error message are
 * filled in.
 */
package com.dratatix.tv.lib.v2.presentation.error_dialog


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmemex.media.data.tracking.constants.Screen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseApplication
import unnamed.UserRepository
import unnamed.PlaybackLifecycle
import unnamed.TrackingDimensions2

class ErrorDialogViewModel(private val repository: UserRepository = UserRepository()) : ViewModel(), PlaybackLifecycle {

    data class UiState (
        val isPortraitMode: Boolean? = null,
        val isEngineeringMode: Boolean? = false,
        val showExitDialog: Boolean = false,
        val retryButtonPressed: Boolean = false,
        val downloadButtonPressed: Boolean = false,
        val errorMsg:String = "",
    )

    sealed interface ErrorDialogEvent{

        data class TrackEvent(val trackingMessage:String): ErrorDialogEvent
        data object BackClicked: ErrorDialogEvent
        data object RetryAgainClicked: ErrorDialogEvent
        data object DownloadListClicked : ErrorDialogEvent
        data object RetryAgainPressDown : ErrorDialogEvent
        data object DownloadListPressDown : ErrorDialogEvent
        data object ExitDialogConfirmClicked : ErrorDialogEvent
        data object ExitDialogDismissClicked : ErrorDialogEvent


    }

    sealed interface ErrorDialogEffect {
        data object RetryAgain : ErrorDialogEffect
        data object DownloadList : ErrorDialogEffect
        data object ExitApp : ErrorDialogEffect
    }

    val uiState = MutableStateFlow(UiState())
    /**
     * Has no replay or buffer, so emit waits until every current collector has received the value,
     * and an effect emitted while nothing collects is dropped.
     */
    val effects = MutableSharedFlow<ErrorDialogEffect>()



    /**
     * Read once when the view model is built, so the message and tracking keep this code after
     * viewOnCreate overwrites the shared value.
     */
    private val errorCode: String = BaseApplication.lastErrorCode

    /** Reports the no-connection screen with the code this dialog shows. */
    private fun trackEvent(message: String) {
        // Runs on the IO dispatcher when called from onEvent.
        TrackingDimensions2.createEventFacade().screen_noConnectionScreen(errorCode, message)
    }

    override fun onStart() {

    }

    override fun viewOnCreate() {
        viewModelScope.launch {
            // isPortraitMode stays null until this coroutine runs.
            uiState.value = uiState.value.copy( isPortraitMode = repository.isPhoneUser())
            uiState.value = uiState.value.copy( errorMsg = "\nError Code : $errorCode")
            uiState.value = uiState.value.copy(isEngineeringMode = false)
            // Later dialogs read "A0000" from this shared field unless something sets it again.
            BaseApplication.lastErrorCode = "A0000"
        }
    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }


    fun onEvent(event: ErrorDialogEvent){

        when(event){

            ErrorDialogEvent.BackClicked ->{
                // Back never closes the screen directly; it opens the exit confirmation, which
                // ExitDialogConfirmClicked or ExitDialogDismissClicked then resolves.
                viewModelScope.launch { uiState.value = uiState.value.copy(showExitDialog = true) }
            }

            ErrorDialogEvent.RetryAgainClicked ->{
                viewModelScope.launch {
                    TrackingDimensions2.createEventFacade().event_buttonClick(Screen.BACKGROUND, "API_RETRY_BTN")
                    effects.emit(ErrorDialogEffect.RetryAgain)
                    // The pressed flag is cleared only after emit returns, so it stays true while
                    // collectors receive the effect.
                    uiState.value = uiState.value.copy(retryButtonPressed = false)
                }
            }

            ErrorDialogEvent.DownloadListClicked -> {
                viewModelScope.launch {

                    effects.emit(ErrorDialogEffect.DownloadList)
                    uiState.value = uiState.value.copy(downloadButtonPressed = false )
                }
            }

            is ErrorDialogEvent.TrackEvent -> {
                val trackingMessage = event.trackingMessage
                // Tracking runs on the IO dispatcher, keeping it off the main thread.
                viewModelScope.launch(context = Dispatchers.IO) {
                    trackEvent(trackingMessage)
                }
            }

            ErrorDialogEvent.DownloadListPressDown -> {
                viewModelScope.launch {

                    uiState.value = uiState.value.copy(downloadButtonPressed = true)
                }
            }

            ErrorDialogEvent.RetryAgainPressDown -> {
                viewModelScope.launch {

                    // Set on press-down; RetryAgainClicked clears it, but if the click never
                    // arrives it stays true.
                    uiState.value = uiState.value.copy(retryButtonPressed = true)
                }
            }

            ErrorDialogEvent.ExitDialogConfirmClicked -> {
                viewModelScope.launch {

                    effects.emit(ErrorDialogEffect.ExitApp)
                    // Closes the confirmation after the ExitApp effect has been received.
                    uiState.value = uiState.value.copy(showExitDialog = false)
                }
            }

            ErrorDialogEvent.ExitDialogDismissClicked -> {
                viewModelScope.launch {

                    uiState.value = uiState.value.copy(showExitDialog = false)
                }
            }

        }
    }




}
