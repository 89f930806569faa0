package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratatix.tv.lib.v2.presentation.setting.SettingAction
import com.dratatix.tv.lib.v2.presentation.setting.SettingEvent
import com.dratatix.tv.lib.v2.presentation.setting.onEvent
import com.gallelio.pad.BuildConfig
import com.gallelio.pad.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The settings menu: its state read from the stored settings (language, preferred subtitle,
 * parental lock, sign-in) and the navigation events its taps give (see onEvent).
 */
class SettingViewModel : ViewModel() {
    private val state = MutableStateFlow(readState())
    val uiState: StateFlow<SettingMenuState> = state.asStateFlow()

    val userStateTracker = MutableSharedFlow<SettingEvent>()

    fun userState(): Flow<SettingEvent> = userStateTracker.asSharedFlow()

    fun onAction(action: SettingAction) {
        viewModelScope.launch { onEvent(this@SettingViewModel, action) }
    }

    /** Reads the settings again, after a settings panel has changed one. */
    fun refresh() {
        state.value = readState()
    }

    private fun readState() = SettingMenuState(
        isLoggedIn = BaseApplication.userLoggedIn,
        selectedLanguage = DefaultLocales.getLanguageName(),
        subtitleLanguage = SubtitleSettings.INSTANCE.getPrefSubtitleName(),
        parentalControls = ResourceUtils.getString(if (FeatureGate.isLockState()) R.string.setting_status_on else R.string.setting_status_off),
        appVersion = BuildConfig.VERSION_NAME,
    )
}
